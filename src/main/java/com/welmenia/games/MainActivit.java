/*
 * Shows a native ad with a continue button and, when the button is tapped, an interstitial, before
 * moving on to MainActivity. onCreate starts both loads: the native listener reveals the button
 * when its ad loads or fails, and the interstitial listener enables the button when its load ends
 * either way. A tap goes through handleInterstitialClick, which swaps in a listener whose
 * callbacks call handleAction to start MainActivity and finish. onDestroy releases both ads, and
 * back only closes the screen.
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

public class MainActivit extends AppCompatActivity implements View.OnClickListener {
    private Button continueButton;
    private FrameLayout nativeAdContainer;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxInterstitialAd interstitialAd;
    private MaxAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_main);

        nativeAdContainer = findViewById(R.id.ghkkkk);

        continueButton = findViewById(R.id.kdkjsshf);
        continueButton.setOnClickListener(this);
        // The button is hidden until the native ad loads or fails, and disabled further down until
        // the interstitial load ends, so the user can tap only after both.
        continueButton.setVisibility(View.GONE);


        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.app_desc3n), this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
                // The previously held native ad is destroyed before the new one replaces it, so at
                // most one is kept.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
                if (nativeAdContainer != null) {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    // The button appears with the ad but stays disabled until the interstitial
                    // listener enables it.
                    continueButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                // On failure the container is left as laid out, and only the button is revealed.
                if (nativeAdContainer != null) {
                    continueButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNativeAdClicked(@NonNull MaxAd ad) {

            }
        });
        nativeAdLoader.loadAd();

        // color1 marks the disabled state; both interstitial outcomes switch the button to color3.
        continueButton.setBackgroundColor(getResources().getColor(R.color.color1));
        continueButton.setEnabled(false);
        continueButton.setClickable(false);
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.app_desc3i), this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Success and failure both enable the button, so a failed interstitial does not
                // block the user; a tap then asks for a new load.
                if (continueButton != null) {
                    continueButton.setBackgroundColor(getResources().getColor(R.color.color3));
                    continueButton.setEnabled(true);
                    continueButton.setClickable(true);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (continueButton != null) {
                    continueButton.setBackgroundColor(getResources().getColor(R.color.color3));
                    continueButton.setEnabled(true);
                    continueButton.setClickable(true);
                }
            }

            // Display callbacks are left empty because handleInterstitialClick replaces this
            // listener before any show.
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

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kdkjsshf) {
            // Position "a" is the only value handleAction acts on.
            handleInterstitialClick("a");
        }
    }

    /**
     * Replacing the listener drops the one set in onCreate. Navigation then happens only when a
     * fresh load fails or when a shown ad is hidden or fails to show. A successful reload does not navigate; the
     * next tap finds the ad ready and shows it.
     */
    private void handleInterstitialClick(final String position) {
        // Offline taps only show a toast; nothing is loaded or shown.
        if (isOnline()) {
            // Each tap while no ad is ready installs a new listener and calls loadAd again.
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
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void handleAction(String position) {
        // Any position other than "a" is ignored, and the screen stays open.
        if (position.equals("a")) {
            startActivityWithLog(this, new Intent(this, MainActivity.class));
            finish();
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connected active network counts as online even if it does not reach the internet.
        return activeNetwork != null && activeNetwork.isConnected();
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
        // Back closes this screen without showing an ad or starting MainActivity.
        super.onBackPressed();
        finish();
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityWithLog(MainActivit activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/welmenia/games/MainActivit;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
