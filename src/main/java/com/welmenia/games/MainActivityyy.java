/*
 * Runs a screen of five step rows plus a next and a developer button, with AppLovin MAX ads placed
 * between the steps. onCreate disables every control until the first interstitial load ends,
 * whether it succeeds or fails, and shows a rating dialog that cannot be cancelled. Tapping a row
 * calls handleAction with a row code "a"–"e", which opens an import dialog with a native ad. That
 * dialog's button goes through handleInterstitialClick with a completion code "f"–"j", and after
 * the ad handleAction marks the matching step done following a fixed delay. The next button needs
 * all five done flags and, through another interstitial, moves on to MainActivityyyy; back goes to
 * MainActivityy.
 */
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
 * Registers itself as the click listener for the five rows and the two buttons, and onClick tells
 * them apart by view id.
 */
public class MainActivityyy extends AppCompatActivity implements View.OnClickListener {
    /**
     * The five step rows. Each row is tied to one row code (a–e) and one completion code (f–j) in
     * handleAction.
     */
    private TextView stepATextView, stepBTextView, stepCTextView, stepDTextView, stepETextView;
    /**
     * dialogButton belongs to the latest import dialog, not to the activity layout, and stays null
     * until a row has opened a dialog.
     */
    private Button nextButton, developerButton, dialogButton;
    /**
     * A single interstitial serves the whole screen. handleInterstitialClick swaps its listener on
     * each tap, and onDestroy destroys it.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * The native ad now held. It is kept so it can be destroyed when a newer one loads or when the
     * import dialog closes.
     */
    private MaxAd nativeAd;
    /**
     * A new loader is created for each import dialog, so this field always refers to the latest
     * one.
     */
    private MaxNativeAdLoader nativeAdLoader;
    private Dialog importDialog;

    /**
     * statusText and adContainer, like dialogButton, point into the most recently opened import
     * dialog.
     */
    private TextView statusText;
    private FrameLayout adContainer;
    /**
     * Per-step done flags. Only the delayed task in handleAction sets them and nothing resets
     * them, so once all five are true the next button stays open for this activity instance.
     */
    private Boolean stepADone = false, stepBDone = false, stepCDone = false, stepDDone = false,
            stepEDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityyy);

        // Each id looked up here is matched again in onClick to pick the action, so the two places
        // must change together.
        stepATextView = findViewById(R.id.aghdfhkh);
        stepBTextView = findViewById(R.id.bdfjhd);
        stepCTextView = findViewById(R.id.chjsaghgh);
        stepDTextView = findViewById(R.id.djaghjjj);
        stepETextView = findViewById(R.id.easfdgfhjj);
        nextButton = findViewById(R.id.bfgjk);
        developerButton = findViewById(R.id.bdfhj);

        stepATextView.setOnClickListener(this);
        stepBTextView.setOnClickListener(this);
        stepCTextView.setOnClickListener(this);
        stepDTextView.setOnClickListener(this);
        stepETextView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        developerButton.setOnClickListener(this);

        // Every control starts in color1, disabled and not clickable, so nothing can be tapped
        // before the first interstitial load reports back.
        stepATextView.setBackgroundColor(getResources().getColor(R.color.color1));
        stepATextView.setEnabled(false);
        stepATextView.setClickable(false);

        stepBTextView.setBackgroundColor(getResources().getColor(R.color.color1));
        stepBTextView.setEnabled(false);
        stepBTextView.setClickable(false);

        stepCTextView.setBackgroundColor(getResources().getColor(R.color.color1));
        stepCTextView.setEnabled(false);
        stepCTextView.setClickable(false);

        stepDTextView.setBackgroundColor(getResources().getColor(R.color.color1));
        stepDTextView.setEnabled(false);
        stepDTextView.setClickable(false);

        stepETextView.setBackgroundColor(getResources().getColor(R.color.color1));
        stepETextView.setEnabled(false);
        stepETextView.setClickable(false);

        nextButton.setBackgroundColor(getResources().getColor(R.color.color1));
        nextButton.setEnabled(false);
        nextButton.setClickable(false);

        developerButton.setBackgroundColor(getResources().getColor(R.color.color1));
        developerButton.setEnabled(false);
        developerButton.setClickable(false);

        // The interstitial's ad unit id is read from a string resource.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.app_desc3i), this);
        // This first listener only unlocks the screen. It stays in place until the first tap goes
        // through handleInterstitialClick and replaces it.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {

                // Checking one field stands for all seven, since onCreate assigns them together
                // before the load starts.
                if (stepATextView != null) {

                    stepATextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepATextView.setEnabled(true);
                    stepATextView.setClickable(true);

                    stepBTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepBTextView.setEnabled(true);
                    stepBTextView.setClickable(true);

                    stepCTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepCTextView.setEnabled(true);
                    stepCTextView.setClickable(true);

                    stepDTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepDTextView.setEnabled(true);
                    stepDTextView.setClickable(true);

                    stepETextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepETextView.setEnabled(true);
                    stepETextView.setClickable(true);

                    // Once unlocked, the rows turn white while next and developer take color2 and
                    // color3.
                    nextButton.setBackgroundColor(getResources().getColor(R.color.color2));
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);

                    developerButton.setBackgroundColor(getResources().getColor(R.color.color3));
                    developerButton.setEnabled(true);
                    developerButton.setClickable(true);

                }

            }

            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

                // This applies exactly the same unlock as onAdLoaded, so a failed load never
                // leaves the screen locked. If the unlocked look changes, edit both blocks.
                if (stepATextView != null) {

                    stepATextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepATextView.setEnabled(true);
                    stepATextView.setClickable(true);

                    stepBTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepBTextView.setEnabled(true);
                    stepBTextView.setClickable(true);

                    stepCTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepCTextView.setEnabled(true);
                    stepCTextView.setClickable(true);

                    stepDTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepDTextView.setEnabled(true);
                    stepDTextView.setClickable(true);

                    stepETextView.setBackgroundColor(getResources().getColor(R.color.white));
                    stepETextView.setEnabled(true);
                    stepETextView.setClickable(true);

                    nextButton.setBackgroundColor(getResources().getColor(R.color.color2));
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);

                    developerButton.setBackgroundColor(getResources().getColor(R.color.color3));
                    developerButton.setEnabled(true);
                    developerButton.setClickable(true);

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
        // The load starts only after the listener is attached, so its first result always reaches
        // the unlock code above.
        interstitialAd.loadAd();

        // Because the dialog is not cancelable, back and outside taps leave it open, and only its
        // two buttons dismiss it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_mains);

        // Closes the rating dialog and does nothing else.
        dialog.findViewById(R.id.llakka).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.kjfdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own store listing through the market scheme, built from the
                // running package name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                // NO_HISTORY keeps the store screen out of the back stack once it is left.
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    // If no installed app handles market URIs, startActivity throws
                    // ActivityNotFoundException, and the same listing is opened as a web page
                    // instead.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Reached after either launch returns normally.
                dialog.dismiss();
            }
        });

        // The dismiss listener is empty, so closing the dialog leaves the controls in whatever
        // state the ad callbacks set.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        // The dialog appears while the interstitial is still loading, so the rows may unlock
        // behind it.
        dialog.show();

    }

    /**
     * Returns true only when an active network exists and reports connected. A null active network
     * counts as offline. Both handleAction and handleInterstitialClick check this before acting.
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
            // No ad is ready, so a new load starts. Under this listener only onAdLoadFailed
            // continues the tap with handleAction(position).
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
                // An ad is ready. The tap continues from onAdHidden once the user closes the ad.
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

                        // For completion codes f–j, the next interstitial is preloaded. "w" and
                        // any other code skip the preload and go straight to handleAction.
                        switch (position) {
                            case "f":
                            case "g":
                            case "h":
                            case "i":
                            case "j":
                                // This replaces the listener that is running now with empty
                                // callbacks. The current callback still finishes, so handleAction
                                // below runs regardless.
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

                        // Runs for every code after the optional preload. For example, "g"
                        // preloads an ad, then marks step B.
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
            // Offline taps show only this toast: no ad, no load and no action.
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches on a one-letter code. a–e open the import dialog for that row, f–j complete the
     * matching step, and w moves to the next screen. Any other code matches no case and does
     * nothing. Offline, only a toast appears.
     */
    private void handleAction(final String position) {
        if (isOnline()) {
            switch (position) {
                case "a":
                case "b":
                case "c":
                case "d":
                case "e": {
                    // A new dialog is built on each row tap, and importDialog, dialogButton,
                    // adContainer and statusText are overwritten to point into it.
                    importDialog = new Dialog(this);
                    importDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so the only way out is the Close action installed after the
                    // delayed completion below.
                    importDialog.setCancelable(false);
                    importDialog.setContentView(R.layout.alert_main);

                    dialogButton = importDialog.findViewById(R.id.bhk);
                    adContainer = importDialog.findViewById(R.id.jkhkssdf);
                    statusText = importDialog.findViewById(R.id.tvhgkl);

                    statusText.setText("Import the Mod");
                    dialogButton.setText("Import");

                    // The ad frame stays hidden until a native ad arrives, so an empty frame takes
                    // no space.
                    adContainer.setVisibility(View.GONE);

                    // The native ad unit id is read from a separate string resource.
                    nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.app_desc3n), this);
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                            // Destroys the previous native ad before keeping the new one, so at
                            // most one is held at a time.
                            if (nativeAd != null) {
                                nativeAdLoader.destroy(nativeAd);
                            }

                            nativeAd = maxAd;

                            // Clears any earlier ad view first, so the frame shows just the newest
                            // one.
                            adContainer.removeAllViews();
                            adContainer.addView(maxNativeAdView);

                            if (adContainer != null) {
                                adContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                            // On a failed load the frame stays or becomes hidden, and the dialog
                            // keeps working without an ad.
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
                    dialogButton.setOnClickListener(view -> {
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

                    // On close, the held native ad is destroyed first and then the loader itself.
                    // Clearing nativeAd stops the next dialog's first load from destroying an ad
                    // that is already gone.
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
                // Uses dialogButton and statusText of the latest dialog. These fields are set only
                // in the "a"–"e" branch, so a completion code must always follow an opened dialog.
                case "f":
                case "g":
                case "h":
                case "i":
                case "j": {

                    // Disables the dialog button during the wait, so a second tap cannot start
                    // another interstitial and completion for the same step.
                    dialogButton.setBackgroundColor(getResources().getColor(R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);

                    statusText.setText("Import the Mod");
                    dialogButton.setText("Importing...");

                    // The views and flags change only after 3800 ms. For example, row B opens
                    // dialog "b", Import calls handleInterstitialClick("g"), and after the ad and
                    // the 3.8 s wait stepBDone becomes true and row B is recolored.
                    new Handler().postDelayed(() -> {

                        switch (position) {
                            case "f":

                                stepADone = true;
                                // Marks the row with a fixed hex color. The flag, not the color,
                                // is what the next button checks.
                                stepATextView.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "g":
                                stepBDone = true;
                                stepBTextView.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "h":
                                stepCDone = true;
                                stepCTextView.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "i":
                                stepDDone = true;
                                stepDTextView.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "j":
                                stepEDone = true;
                                stepETextView.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                        }

                        // Re-enables the button for a new role: the listener set below replaces
                        // the Import action, so the next tap only closes the dialog.
                        dialogButton.setBackgroundColor(getResources().getColor(R.color.color2));
                        dialogButton.setEnabled(true);
                        dialogButton.setClickable(true);

                        statusText.setText("Import Completed!");
                        dialogButton.setText("Close");

                        // Dismissing runs the native-ad cleanup in the dismiss listener set when
                        // the dialog was built.
                        dialogButton.setOnClickListener(view -> importDialog.dismiss());

                    }, 3800);

                    break;
                }
                // Reached only through handleInterstitialClick("w"), after all five flags are set
                // and the interstitial has been closed.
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
        // The row ids map, in order, to codes "a" through "e".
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

                // All five flags must be true. Otherwise only a toast appears and no ad is
                // requested.
                if (stepADone && stepBDone && stepCDone && stepDDone && stepEDone) {
                    handleInterstitialClick("w");
                } else {
                    Toast.makeText(this, "The addon has not been imported", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.bdfhj:
                // Opens the developer listing by URL in whichever app handles it.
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

    @Override
    public void onBackPressed() {
        // After the default back handling, MainActivityy is started explicitly and this screen is
        // finished, so back always leads there.
        super.onBackPressed();
        startActivity(new Intent(MainActivityyy.this, MainActivityy.class));
        finish();
    }
}
