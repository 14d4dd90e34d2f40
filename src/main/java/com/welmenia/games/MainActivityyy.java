package com.welmenia.games;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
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

/**
 * Screen with five rows (aghdfhkh to easfdgfhjj). Each row is marked done through the import
 * dialog, with an interstitial ad shown before completion. Once all five are done, bfgjk moves on
 * to MainActivityyyy after one more interstitial.
 */
public class MainActivityyy extends AppCompatActivity implements View.OnClickListener {
    private TextView aghdfhkh, bdfjhd, chjsaghgh, djaghjjj, easfdgfhjj;
    private Button bfgjk, bdfhj, bhk;
    private MaxInterstitialAd interstitialAd;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private Dialog importDialog;

    private TextView statusText;
    private FrameLayout adContainer;
    /**
     * One flag per row, set by the "f"–"j" branch. These are boxed Booleans initialised to false,
     * so unboxing them in onClick never meets null.
     */
    private Boolean ajghj = false, bfdgdfg = false, cdsg = false, dhgfjg = false, edfdhgf = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityyy);

        aghdfhkh = findViewById(R.id.aghdfhkh);
        bdfjhd = findViewById(R.id.bdfjhd);
        chjsaghgh = findViewById(R.id.chjsaghgh);
        djaghjjj = findViewById(R.id.djaghjjj);
        easfdgfhjj = findViewById(R.id.easfdgfhjj);
        bfgjk = findViewById(R.id.bfgjk);
        bdfhj = findViewById(R.id.bdfhj);

        aghdfhkh.setOnClickListener(this);
        bdfjhd.setOnClickListener(this);
        chjsaghgh.setOnClickListener(this);
        djaghjjj.setOnClickListener(this);
        easfdgfhjj.setOnClickListener(this);
        bfgjk.setOnClickListener(this);
        bdfhj.setOnClickListener(this);

        // All seven controls start disabled in color1 until the first interstitial load finishes.
        aghdfhkh.setBackgroundColor(getResources().getColor(R.color.color1));
        aghdfhkh.setEnabled(false);
        aghdfhkh.setClickable(false);

        bdfjhd.setBackgroundColor(getResources().getColor(R.color.color1));
        bdfjhd.setEnabled(false);
        bdfjhd.setClickable(false);

        chjsaghgh.setBackgroundColor(getResources().getColor(R.color.color1));
        chjsaghgh.setEnabled(false);
        chjsaghgh.setClickable(false);

        djaghjjj.setBackgroundColor(getResources().getColor(R.color.color1));
        djaghjjj.setEnabled(false);
        djaghjjj.setClickable(false);

        easfdgfhjj.setBackgroundColor(getResources().getColor(R.color.color1));
        easfdgfhjj.setEnabled(false);
        easfdgfhjj.setClickable(false);

        bfgjk.setBackgroundColor(getResources().getColor(R.color.color1));
        bfgjk.setEnabled(false);
        bfgjk.setClickable(false);

        bdfhj.setBackgroundColor(getResources().getColor(R.color.color1));
        bdfhj.setEnabled(false);
        bdfhj.setClickable(false);

        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.app_desc3i), this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {

                if (aghdfhkh != null) {

                    aghdfhkh.setBackgroundColor(getResources().getColor(R.color.white));
                    aghdfhkh.setEnabled(true);
                    aghdfhkh.setClickable(true);

                    bdfjhd.setBackgroundColor(getResources().getColor(R.color.white));
                    bdfjhd.setEnabled(true);
                    bdfjhd.setClickable(true);

                    chjsaghgh.setBackgroundColor(getResources().getColor(R.color.white));
                    chjsaghgh.setEnabled(true);
                    chjsaghgh.setClickable(true);

                    djaghjjj.setBackgroundColor(getResources().getColor(R.color.white));
                    djaghjjj.setEnabled(true);
                    djaghjjj.setClickable(true);

                    easfdgfhjj.setBackgroundColor(getResources().getColor(R.color.white));
                    easfdgfhjj.setEnabled(true);
                    easfdgfhjj.setClickable(true);

                    bfgjk.setBackgroundColor(getResources().getColor(R.color.color2));
                    bfgjk.setEnabled(true);
                    bfgjk.setClickable(true);

                    bdfhj.setBackgroundColor(getResources().getColor(R.color.color3));
                    bdfhj.setEnabled(true);
                    bdfhj.setClickable(true);

                }

            }

            // Failure enables the controls exactly like success, so the screen stays usable when
            // no ad loads. Any change to one callback has to be mirrored in the other.
            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

                if (aghdfhkh != null) {

                    aghdfhkh.setBackgroundColor(getResources().getColor(R.color.white));
                    aghdfhkh.setEnabled(true);
                    aghdfhkh.setClickable(true);

                    bdfjhd.setBackgroundColor(getResources().getColor(R.color.white));
                    bdfjhd.setEnabled(true);
                    bdfjhd.setClickable(true);

                    chjsaghgh.setBackgroundColor(getResources().getColor(R.color.white));
                    chjsaghgh.setEnabled(true);
                    chjsaghgh.setClickable(true);

                    djaghjjj.setBackgroundColor(getResources().getColor(R.color.white));
                    djaghjjj.setEnabled(true);
                    djaghjjj.setClickable(true);

                    easfdgfhjj.setBackgroundColor(getResources().getColor(R.color.white));
                    easfdgfhjj.setEnabled(true);
                    easfdgfhjj.setClickable(true);

                    bfgjk.setBackgroundColor(getResources().getColor(R.color.color2));
                    bfgjk.setEnabled(true);
                    bfgjk.setClickable(true);

                    bdfhj.setBackgroundColor(getResources().getColor(R.color.color3));
                    bdfhj.setEnabled(true);
                    bdfhj.setClickable(true);

                }

            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {

            }
        });
        interstitialAd.loadAd();

        // This dialog can't be cancelled with back or an outside tap. It closes only through
        // llakka or kjfdf.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_mains);

        dialog.findViewById(R.id.llakka).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.kjfdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app for this package. If nothing handles it,
                // ActivityNotFoundException triggers the web store address below.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                // Opens the store in its own task and keeps it out of this app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        dialog.show();

    }

    /**
     * True only when an active network exists and reports itself connected. With no network at
     * all, it returns false.
     */
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Shows the interstitial, then continues with handleAction(position). Every call replaces the
     * ad listener, so earlier callbacks, including the ones set in onCreate, stop firing. With no
     * connection, only a toast appears.
     */
    private void handleInterstitialClick(final String position) {
        if (isOnline()) {
            // Not ready yet, so a load starts. The flow continues only if that load fails. A
            // successful load does nothing, and the user has to tap again to see the ad and move
            // on.
            if (!interstitialAd.isReady()) {
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(@NonNull MaxAd maxAd) {

                    }

                    @Override
                    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                        handleAction(position);
                    }

                    @Override
                    public void onAdDisplayed(@NonNull MaxAd maxAd) {

                    }

                    @Override
                    public void onAdHidden(@NonNull MaxAd maxAd) {

                    }

                    @Override
                    public void onAdClicked(@NonNull MaxAd maxAd) {

                    }

                    @Override
                    public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {

                    }
                });
                interstitialAd.loadAd();
            } else {
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(@NonNull MaxAd maxAd) {

                    }

                    @Override
                    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

                    }

                    @Override
                    public void onAdDisplayed(@NonNull MaxAd maxAd) {

                    }

                    @Override
                    public void onAdHidden(@NonNull MaxAd maxAd) {

                        switch (position) {
                            case "f":
                            case "g":
                            case "h":
                            case "i":
                            case "j":
                                // The listener is swapped for a no-op one before reloading. This
                                // keeps the next ad's onAdHidden from running this completion step
                                // a second time. "w" skips the reload because the activity
                                // finishes right after.
                                interstitialAd.setListener(new MaxAdListener() {
                                    @Override
                                    public void onAdLoaded(@NonNull MaxAd maxAd) {

                                    }

                                    @Override
                                    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

                                    }

                                    @Override
                                    public void onAdDisplayed(@NonNull MaxAd maxAd) {

                                    }

                                    @Override
                                    public void onAdHidden(@NonNull MaxAd maxAd) {

                                    }

                                    @Override
                                    public void onAdClicked(@NonNull MaxAd maxAd) {

                                    }

                                    @Override
                                    public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {

                                    }
                                });
                                interstitialAd.loadAd();
                                break;
                        }

                        // Runs after the ad is closed, for every code, so "w" also gets here and
                        // navigates.
                        handleAction(position);
                    }

                    @Override
                    public void onAdClicked(@NonNull MaxAd maxAd) {

                    }

                    @Override
                    public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
                        handleAction(position);
                    }
                });
                // If showing fails, onAdDisplayFailed goes on with handleAction for this tap.
                interstitialAd.showAd();
            }
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Single dispatcher keyed by code. "a"–"e" open the import dialog for one row, "f"–"j"
     * complete that row, and "w" leaves the screen. Any other code does nothing. Connectivity is
     * checked again here because the ad callbacks can arrive later.
     */
    private void handleAction(final String position) {
        if (isOnline()) {
            switch (position) {
                case "a":
                case "b":
                case "c":
                case "d":
                case "e": {
                    // Each tap creates a new dialog and native loader and overwrites the shared
                    // fields. The dismiss listener below cleans up the loader that belongs to this
                    // dialog.
                    importDialog = new Dialog(this);
                    importDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    importDialog.setCancelable(false);
                    importDialog.setContentView(R.layout.alert_main);

                    bhk = importDialog.findViewById(R.id.bhk);
                    adContainer = importDialog.findViewById(R.id.jkhkssdf);
                    statusText = importDialog.findViewById(R.id.tvhgkl);

                    statusText.setText("Import the Mod");
                    bhk.setText("Import");

                    adContainer.setVisibility(View.GONE);

                    nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.app_desc3n), this);
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                            // Only one native ad is kept. The previous one is destroyed before its
                            // reference is replaced.
                            if (nativeAd != null) {
                                nativeAdLoader.destroy(nativeAd);
                            }

                            nativeAd = maxAd;

                            adContainer.removeAllViews();
                            adContainer.addView(maxNativeAdView);

                            if (adContainer != null) {
                                adContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                            if (adContainer != null) {
                                adContainer.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNativeAdClicked(@NonNull MaxAd maxAd) {

                        }
                    });
                    nativeAdLoader.loadAd();

                    // Pairs each row code with its completion code: a→f, b→g, c→h, d→i, e→j. The
                    // ad shown in between comes from handleInterstitialClick.
                    bhk.setOnClickListener(view -> {
                        switch (position) {
                            case "a":
                                handleInterstitialClick("f");
                                break;
                            case "b":
                                handleInterstitialClick("g");
                                break;
                            case "c":
                                handleInterstitialClick("h");
                                break;
                            case "d":
                                handleInterstitialClick("i");
                                break;
                            case "e":
                                handleInterstitialClick("j");
                                break;
                        }
                    });

                    // Destroys the current ad first, then the loader, when the dialog closes. The
                    // other order would leave the ad without the loader that created it.
                    importDialog.setOnDismissListener(dialogInterface -> {
                        if (nativeAd != null && nativeAdLoader != null) {
                            nativeAdLoader.destroy(nativeAd);
                        }

                        if (nativeAdLoader != null) {
                            nativeAdLoader.destroy();
                        }
                        nativeAd = null;
                    });

                    importDialog.show();


                    break;
                }
                // Uses bhk and statusText from the most recent dialog. These fields are set only
                // in the "a"–"e" branch, so a completion code must always follow an opened dialog.
                case "f":
                case "g":
                case "h":
                case "i":
                case "j": {

                    // The button is locked for the whole delay, so repeated taps can't start a
                    // second ad or timer for the same row.
                    bhk.setBackgroundColor(getResources().getColor(R.color.color1));
                    bhk.setEnabled(false);
                    bhk.setClickable(false);

                    statusText.setText("Import the Mod");
                    bhk.setText("Importing...");

                    // The row is marked done 3800 ms after the ad closes, not at the moment it
                    // closes.
                    new Handler().postDelayed(() -> {

                        switch (position) {
                            case "f":

                                // Flags are only ever set to true within this activity. Importing
                                // the same row again just repeats the same result.
                                ajghj = true;
                                aghdfhkh.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "g":
                                bfdgdfg = true;
                                bdfjhd.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "h":
                                cdsg = true;
                                chjsaghgh.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "i":
                                dhgfjg = true;
                                djaghjjj.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "j":
                                edfdhgf = true;
                                easfdgfhjj.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                        }

                        bhk.setBackgroundColor(getResources().getColor(R.color.color2));
                        bhk.setEnabled(true);
                        bhk.setClickable(true);

                        statusText.setText("Import Completed!");
                        bhk.setText("Close");

                        // The button's listener is replaced, so after completion the same button
                        // only closes the dialog.
                        bhk.setOnClickListener(view -> importDialog.dismiss());

                    }, 3800);

                    break;
                }
                // Reached only through handleInterstitialClick("w"), after all five flags are set and the
                // interstitial has been closed.
                case "w":
                    startActivity(new Intent(MainActivityyy.this, MainActivityyyy.class));
                    finish();
                    break;
            }
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aghdfhkh:
                handleAction("a");
                break;
            case R.id.bdfjhd:
                handleAction("b");
                break;
            case R.id.chjsaghgh:
                handleAction("c");
                break;
            case R.id.djaghjjj:
                handleAction("d");
                break;
            case R.id.easfdgfhjj:
                handleAction("e");
                break;
            case R.id.bfgjk:

                // All five rows must be done. Any missing row only shows a toast.
                if (ajghj && bfdgdfg && cdsg && dhgfjg && edfdhgf) {
                    handleInterstitialClick("w");
                } else {
                    Toast.makeText(this, "The addon has not been imported", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.bdfhj:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The interstitial goes with the screen, so no late callback acts for it or keeps it alive.
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Back always leads to MainActivityy and finishes this screen, whatever activity was below it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MainActivityyy.this, MainActivityy.class));
        finish();
    }
}
