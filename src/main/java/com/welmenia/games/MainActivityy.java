/*
 * Shows a start screen whose two buttons stay disabled until the first AppLovin MAX interstitial
 * load settles, by success or failure, while a native ad loads into a container in parallel. The
 * start button goes through handleInterstitialClick, which, when online, either shows the ready
 * interstitial and opens MainActivityyy once it closes or fails to show, or reloads the ad and
 * opens MainActivityyy only if that reload fails. The developer button opens an external link.
 * Both ad objects are created in onCreate and released in onDestroy, and back navigation leads to
 * MainActivity.
 */
package com.welmenia.games;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class MainActivityy extends AppCompatActivity implements View.OnClickListener {

    private Button startButton;
    private Button developerButton;
    /**
     * Holds the last loaded native ad so it can be destroyed when a newer one replaces it or when
     * the screen goes away; null until the first native load succeeds.
     */
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * One interstitial serves both the first load in onCreate and every click; each setListener
     * call replaces the previous listener, so the button-unlocking listener only acts until the
     * first click.
     */
    private MaxInterstitialAd interstitialAd;
    private FrameLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityy);

        nativeAdContainer = findViewById(R.id.ldjdhh);

        startButton = findViewById(R.id.fhhkhk);
        developerButton = findViewById(R.id.hgfshjkj);

        startButton.setOnClickListener(this);
        developerButton.setOnClickListener(this);

        // Both buttons start disabled with color1, so no click can reach handleInterstitialClick
        // before the first load attempt has settled.
        startButton.setBackgroundColor(MainActivityy.this.getResources().getColor( R.color.color1));
        startButton.setEnabled(false);
        startButton.setClickable(false);
        developerButton.setBackgroundColor(MainActivityy.this.getResources().getColor( R.color.color1));
        developerButton.setEnabled(false);
        developerButton.setClickable(false);

        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.app_desc3i), this);

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Unlocks both buttons, with color2 for start and color3 for developer; only
                // startButton is checked for null before the developer button is touched too.
                if (startButton != null) {
                    startButton.setBackgroundColor(MainActivityy.this.getResources().getColor( R.color.color2));
                    startButton.setEnabled(true);
                    startButton.setClickable(true);
                    developerButton.setBackgroundColor(MainActivityy.this.getResources().getColor( R.color.color3));
                    developerButton.setEnabled(true);
                    developerButton.setClickable(true);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A failed load unlocks the buttons the same way as a successful one. Clicks then
                // fall through to handleInterstitialClick, which retries the load.
                if (startButton != null) {
                    startButton.setBackgroundColor(MainActivityy.this.getResources().getColor( R.color.color2));
                    startButton.setEnabled(true);
                    startButton.setClickable(true);
                    developerButton.setBackgroundColor(MainActivityy.this.getResources().getColor( R.color.color3));
                    developerButton.setEnabled(true);
                    developerButton.setClickable(true);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

        });
        // Starts the first load; its outcome, through either callback above, is what enables the
        // buttons.
        interstitialAd.loadAd();



        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.app_desc3n), this);

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Destroys the previous native ad before keeping the new one, so at most one
                // loaded native ad is held at a time.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                nativeAd = ad;

                // Clears the container so each successful load leaves a single ad view in it.
                nativeAdContainer.removeAllViews();

                nativeAdContainer.addView(nativeAdView);
                if (nativeAdContainer != null) {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
            }
        });

        // Native load failures are ignored, so the container keeps its current content and
        // visibility.
        nativeAdLoader.loadAd();
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * key selects the destination in handleAction; the interstitial only decides when navigation
     * happens, not whether, as long as the device is online.
     */
    private void handleInterstitialClick(String key) {
        if (isOnline()) {
            // Not ready: reloads with a listener that navigates only on load failure. A successful
            // reload does nothing, so the user clicks again, and that click takes the show branch.
            if (!interstitialAd.isReady()) {
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // A failed reload still lets the user continue, so a missing ad does not
                        // block navigation while online.
                        handleAction(key);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }
                });
                interstitialAd.loadAd();
            } else {
                // The listener is installed before showAd so the hide or display-failure callback
                // is the one that navigates.
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        handleAction(key);
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // The next screen opens only after the shown ad is closed, or at once if
                        // it fails to show.
                        handleAction(key);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }
                });
                interstitialAd.showAd();
            }
        } else {
            // Offline clicks only show a toast; no ad is loaded or shown and no screen opens.
            Toast.makeText(MainActivityy.this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void handleAction(String key) {
        // Only "a" is handled; any other key does nothing.
        switch (key) {
            case "a":
                startActivity(new Intent(MainActivityy.this, MainActivityyy.class));
                // Finishing removes this screen from the back stack once the next one starts.
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so dispatch is by view id; the developer button skips
        // the interstitial entirely.
        int id = v.getId();
        if (id == R.id.fhhkhk) {
            handleInterstitialClick("a");
        } else if (id == R.id.hgfshjkj) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev"));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The ads go with the screen, so no late callback acts for it or keeps it alive.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        // destroy(nativeAd) releases the single held ad, then destroy() releases the loader
        // itself, and the interstitial is released before super.onDestroy.
        nativeAdLoader.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started explicitly and finish is called
        // again.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
