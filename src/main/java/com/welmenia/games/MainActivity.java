/*
 * Shows a native ad with a play button and, when the button is tapped, an interstitial, before
 * starting MainActivityy. onCreate disables the button and starts the interstitial load, whose
 * listener enables the button on success or failure, then loads the native ad into its container.
 * handleInterstitialClick replaces that listener for the tap, and handleAction, called from the
 * new callbacks, opens the next screen and finishes this one. Back starts MainActivit again
 * instead of only closing, and onDestroy releases both ads.
 */
package com.welmenia.games;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.safedk.android.utils.Logger;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Button playButton;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private FrameLayout nativeAdContainer;
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        nativeAdContainer = findViewById(R.id.sjkkffhd);


        // This button is never hidden; it stays disabled only until the interstitial load ends.
        playButton = findViewById(R.id.aaffssddf);
        playButton.setOnClickListener(this);
        playButton.setBackgroundColor(getResources().getColor(R.color.color1));
        playButton.setEnabled(false);
        playButton.setClickable(false);
        // The button state depends only on this load; the native ad loaded below never touches the
        // button.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.app_desc3i), this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Success and failure both enable the button; a tap then asks for a new load when
                // no ad is ready.
                if (playButton != null) {
                    playButton.setBackgroundColor(getResources().getColor(R.color.color3));
                    playButton.setEnabled(true);
                    playButton.setClickable(true);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (playButton != null) {
                    playButton.setBackgroundColor(getResources().getColor(R.color.color3));
                    playButton.setEnabled(true);
                    playButton.setClickable(true);
                }
            }

            // Left empty because an ad is shown only after handleInterstitialClick has set its own
            // listener.
            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }
        });
        interstitialAd.loadAd();

        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.app_desc3n), this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
                // The previously held native ad is destroyed before the new one is kept, so at
                // most one is held.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
                if (nativeAdContainer != null) {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                }
            }

            // A failed native load leaves the container unchanged and is not retried.
            @Override
            public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

            }

            @Override
            public void onNativeAdClicked(@NonNull MaxAd ad) {

            }
        });
        nativeAdLoader.loadAd();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aaffssddf) {
            // Position "a" is the only value handleAction acts on.
            handleInterstitialClick("a");
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connected active network counts as online even if it does not reach the internet.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Replacing the listener drops the one that enables the button. If the ad was not ready,
     * navigation happens only on load failure, and a successful reload waits for the next tap. If
     * it was ready, navigation happens when the shown ad is hidden or fails to show.
     */
    private void handleInterstitialClick(final String position) {
        if (isOnline()) {
            // Not ready covers a load still in progress as well as a failed one; either way a new
            // load is requested.
            if (!interstitialAd.isReady()) {
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        handleAction(position);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                    }
                });
                interstitialAd.loadAd();
            } else {
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        handleAction(position);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        handleAction(position);
                    }
                });
                // Navigation waits until the ad closes or fails to show; onAdDisplayed alone does
                // nothing.
                interstitialAd.showAd();
            }
        } else {
            // Offline taps only show a toast; nothing is loaded or shown.
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void handleAction(String position) {
        // Any position other than "a" is ignored, and the screen stays open.
        if (position.equals("a")) {
            startActivityWithLog(this, new Intent(this, MainActivityy.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The ads go with the screen, so no late callback acts for it or keeps it alive.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back starts MainActivit again instead of only closing this screen.
        startActivityWithLog(this, new Intent(this, MainActivit.class));
        finish();
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityWithLog(MainActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/welmenia/games/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
