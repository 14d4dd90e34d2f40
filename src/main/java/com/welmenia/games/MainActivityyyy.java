/*
 * Gates five step rows and an import button behind AppLovin MAX ads, then hands a bundled .mcaddon
 * asset to whichever app handles that type. onCreate greys out every control until the first
 * interstitial load succeeds or fails, and then enables them. Tapping step a goes straight to
 * handleAction, while steps b to e first pass through an interstitial; handleAction opens a dialog
 * with a native ad, and its button goes through a rewarded ad that calls handleAction again with
 * the letter f to j, which marks the step done after a delay. The letters a to j carry both the
 * step and the phase between methods, and the dialog fields are overwritten each time a dialog
 * opens.
 */
package com.welmenia.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class MainActivityyyy extends AppCompatActivity implements View.OnClickListener {

    /**
     * The five step rows stay disabled until the first interstitial load result arrives, and each
     * turns light green once its step completes.
     */
    private TextView stepATextView, stepBTextView, stepCTextView, stepDTextView, stepETextView;
    private Button importAddonButton, developerButton;
    /**
     * These fields hold the most recently opened dialog; the f to j branch of handleAction writes
     * to them, so it depends on the a to e branch having built a dialog first.
     */
    private Dialog activationDialog;
    private Button dialogButton;
    private TextView dialogStatusText;

    /**
     * Done flags, all false at the start; each is set only by the delayed completion in
     * handleAction, and the import button needs all five. They are plain instance fields, so a new
     * instance of this screen starts with every step undone again.
     */
    private Boolean stepADone = false;
    private Boolean stepBDone = false;
    private Boolean stepCDone = false;
    private Boolean stepDDone = false;
    private Boolean stepEDone = false;

    /**
     * One interstitial is shared by steps b to e, and each click replaces its listener, so the
     * listener set in onCreate only handles the results that arrive before the first click.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * The rewarded ad is fetched with getInstance, and every click on a dialog button replaces its
     * listener, just as with the interstitial.
     */
    private MaxRewardedAd rewardedAd;

    /**
     * A new loader is built for each dialog; nativeAd holds the ad currently on screen so it can
     * be destroyed when it is replaced or when the dialog closes.
     */
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private FrameLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityyyy);

        stepATextView = findViewById(R.id.aghdfhkh);
        stepBTextView = findViewById(R.id.bdfjhd);
        stepCTextView = findViewById(R.id.chjsaghgh);
        stepDTextView = findViewById(R.id.djaghjjj);
        stepETextView = findViewById(R.id.easfdgfhjj);
        importAddonButton = findViewById(R.id.bfgjk);
        developerButton = findViewById(R.id.bdfhj);

        stepATextView.setOnClickListener(this);
        stepBTextView.setOnClickListener(this);
        stepCTextView.setOnClickListener(this);
        stepDTextView.setOnClickListener(this);
        stepETextView.setOnClickListener(this);
        importAddonButton.setOnClickListener(this);
        developerButton.setOnClickListener(this);

        // Every control starts grey (color1), disabled and not clickable, so nothing can be tapped
        // before the interstitial reports its first load result.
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

        importAddonButton.setBackgroundColor(getResources().getColor(R.color.color1));
        importAddonButton.setEnabled(false);
        importAddonButton.setClickable(false);

        developerButton.setBackgroundColor(getResources().getColor(R.color.color1));
        developerButton.setEnabled(false);
        developerButton.setClickable(false);

        // The ad unit id comes from a string resource; loadAd at the end of this block starts the
        // load whose result unlocks the screen.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.app_desc3i), this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Both onAdLoaded and onAdLoadFailed enable the same controls with white rows,
                // color2 on the import button and color3 on the developer button, so the screen
                // unlocks whether or not an ad arrived.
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

                    importAddonButton.setBackgroundColor(getResources().getColor(R.color.color2));
                    importAddonButton.setEnabled(true);
                    importAddonButton.setClickable(true);

                    developerButton.setBackgroundColor(getResources().getColor(R.color.color3));
                    developerButton.setEnabled(true);
                    developerButton.setClickable(true);
                }
            }
            // Same unlocking as onAdLoaded, so a failed load or having no fill never leaves the
            // screen locked.
            @Override public void onAdLoadFailed(String s, MaxError maxError) {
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

                    importAddonButton.setBackgroundColor(getResources().getColor(R.color.color2));
                    importAddonButton.setEnabled(true);
                    importAddonButton.setClickable(true);

                    developerButton.setBackgroundColor(getResources().getColor(R.color.color3));
                    developerButton.setEnabled(true);
                    developerButton.setClickable(true);
                }
            }
            @Override public void onAdDisplayed(MaxAd maxAd) {}
            @Override public void onAdHidden(MaxAd maxAd) {}
            @Override public void onAdClicked(MaxAd maxAd) {}
            @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {}
        });
        interstitialAd.loadAd();

        // The rewarded load starts early so an ad may already be ready when a dialog button is
        // first pressed; this listener ignores every callback.
        rewardedAd = MaxRewardedAd.getInstance(getResources().getString(R.string.app_desc3r), this);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override public void onAdLoaded(MaxAd maxAd) {}
            @Override public void onAdLoadFailed(String s, MaxError maxError) {}
            @Override public void onAdDisplayed(MaxAd maxAd) {}
            @Override public void onAdHidden(MaxAd maxAd) {}
            @Override public void onAdClicked(MaxAd maxAd) {}
            @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {}
            @Override public void onRewardedVideoStarted(MaxAd maxAd) {}
            @Override public void onRewardedVideoCompleted(MaxAd maxAd) {}
            @Override public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {}
        });
        rewardedAd.loadAd();
    }

    /**
     * Empties the import folder by deleting each entry, and also deletes the imd.mcaddon copy in
     * getFilesDir so the import step extracts the asset again; a missing folder is created
     * instead. requireNonNull throws NullPointerException if list() returns null, for example when
     * the path exists but is a file. Each entry is removed with a single delete call, so a
     * subfolder that still has contents stays in place.
     */
    private void prepareAddonDirectory(File importDirectory) {
        if (importDirectory.exists()) {
            if (Objects.requireNonNull(importDirectory.list()).length > 0) {
                String[] str = importDirectory.list();
                for (int i = 0; i < str.length; i++) {
                    File myFile = new File(importDirectory, str[i]);
                    myFile.delete();
                }
            }
            File mcaddon = new File(getFilesDir(), "imd" + ".mcaddon");

            if (mcaddon.exists()) {
                mcaddon.delete();
            }
        } else {
            importDirectory.mkdirs();
        }

    }

    /**
     * Returns false when there is no active network or it is not connected; every ad path and
     * handleAction check this first and show a "No internet" toast instead.
     */
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * When the ad is not ready, only a failed reload moves on to handleAction, and a successful
     * reload does nothing, so the user must tap again to reach the ready branch. When the ad is
     * ready, it is shown; closing it triggers a reload for the next step and then handleAction,
     * and a display failure goes straight to handleAction. Example: the ad is ready and the user
     * taps row c, the ad shows, and on close loadAd runs and then handleAction("c") opens the
     * dialog.
     */
    private void handleInterstitialClick(String position) {
        if (isOnline()) {
            if (!interstitialAd.isReady()) {
                interstitialAd.setListener(new MaxAdListener() {
                    @Override public void onAdLoaded(MaxAd maxAd) {}
                    @Override public void onAdDisplayed(MaxAd maxAd) {}
                    @Override public void onAdHidden(MaxAd maxAd) {}
                    @Override public void onAdClicked(MaxAd maxAd) {}
                    @Override public void onAdLoadFailed(String s, MaxError maxError) { handleAction(position); }
                    @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {}
                });
                interstitialAd.loadAd();
            } else {
                interstitialAd.setListener(new MaxAdListener() {
                    @Override public void onAdLoaded(MaxAd maxAd) {}
                    @Override public void onAdDisplayed(MaxAd maxAd) {}
                    @Override public void onAdLoadFailed(String s, MaxError maxError) {}
                    @Override public void onAdClicked(MaxAd maxAd) {}
                    @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) { handleAction(position); }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        // Every letter that reaches this method (b to e) starts a reload here, so
                        // the next step has an ad coming before its dialog opens.
                        switch (position) {
                            case "b":
                            case "c":
                            case "d":
                            case "e":
                                interstitialAd.loadAd();
                                break;
                        }
                        handleAction(position);
                    }
                });
                interstitialAd.showAd();
            }
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like handleInterstitialClick, but with the rewarded ad and the letters f to j.
     * onUserRewarded is ignored, so closing the ad completes the step whether or not a reward was
     * granted.
     */
    private void handleRewardedClick(String position) {
        if (isOnline()) {
            if (!rewardedAd.isReady()) {
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override public void onAdLoaded(MaxAd maxAd) {}
                    @Override public void onAdDisplayed(MaxAd maxAd) {}
                    @Override public void onAdHidden(MaxAd maxAd) {}
                    @Override public void onAdClicked(MaxAd maxAd) {}
                    @Override public void onAdLoadFailed(String s, MaxError maxError) { handleAction(position); }
                    @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {}
                    @Override public void onRewardedVideoStarted(MaxAd maxAd) {}
                    @Override public void onRewardedVideoCompleted(MaxAd maxAd) {}
                    @Override public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {}
                });
                rewardedAd.loadAd();
            } else {
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override public void onAdLoaded(MaxAd maxAd) {}
                    @Override public void onAdDisplayed(MaxAd maxAd) {}
                    @Override public void onAdLoadFailed(String s, MaxError maxError) {}
                    @Override public void onAdClicked(MaxAd maxAd) {}
                    @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) { handleAction(position); }
                    @Override public void onRewardedVideoStarted(MaxAd maxAd) {}
                    @Override public void onRewardedVideoCompleted(MaxAd maxAd) {}
                    @Override public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {}

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        switch (position) {
                            case "f":
                            case "g":
                            case "h":
                            case "i":
                            case "j":
                                // The listener is replaced with an empty one before the reload, so
                                // the reload's results cannot call handleAction a second time for
                                // the step that just closed.
                                rewardedAd.setListener(new MaxRewardedAdListener() {
                                    @Override public void onAdLoaded(MaxAd maxAd) {}
                                    @Override public void onAdLoadFailed(String s, MaxError maxError) {}
                                    @Override public void onAdDisplayed(MaxAd maxAd) {}
                                    @Override public void onAdHidden(MaxAd maxAd) {}
                                    @Override public void onAdClicked(MaxAd maxAd) {}
                                    @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {}
                                    @Override public void onRewardedVideoStarted(MaxAd maxAd) {}
                                    @Override public void onRewardedVideoCompleted(MaxAd maxAd) {}
                                    @Override public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {}
                                });
                                rewardedAd.loadAd();
                                break;
                        }
                        // This runs after the reload has started and moves the open dialog into
                        // its delayed completion.
                        handleAction(position);
                    }
                });
                rewardedAd.showAd();
            }
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the whole source by channel transfer from position 0; FileOutputStream creates the
     * destination or truncates it first. The import code relies on this method throwing, with the
     * stack trace printed there, when the source is missing.
     */
    public void copyFile(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        // The transfer length is taken from the input channel size when the copy starts.
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    /**
     * Dispatches on the letter: a to e open a new activation dialog, f to j finish the step whose
     * rewarded ad just closed, and w starts this screen again. Any other letter does nothing, and
     * when offline only the toast appears.
     */
    private void handleAction(String position) {
        if (isOnline()) {
            switch (position) {
                case "a":
                case "b":
                case "c":
                case "d":
                case "e":
                    // A new dialog is built on every call and replaces the shared fields. It
                    // cannot be cancelled, so back or an outside tap will not close it; only the
                    // Close button set at completion does.
                    activationDialog = new Dialog(MainActivityyyy.this);
                    activationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activationDialog.setCancelable(false);
                    activationDialog.setContentView(R.layout.alert_main);
                    
                    // These views belong to the dialog layout and must be looked up through the
                    // dialog, not the activity.
                    dialogButton = activationDialog.findViewById(R.id.bhk);
                    nativeAdContainer = activationDialog.findViewById(R.id.jkhkssdf);
                    dialogStatusText = activationDialog.findViewById(R.id.tvhgkl);
                    
                    dialogStatusText.setText("Activate the Mod");
                    dialogButton.setText("Activate");
                    // The native ad container stays hidden until a native ad loads, and is hidden
                    // again if the load fails.
                    nativeAdContainer.setVisibility(View.GONE);

                    // Initialize native ad loader
                    nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.app_desc3n), this);
                    // The listener is attached before loadAd so that the load result is not
                    // missed.
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                            // Clean up any pre-existing ad
                            if (nativeAd != null) {
                                // Destroys any earlier ad before keeping the new one, so only one
                                // native ad is held at a time.
                                nativeAdLoader.destroy(nativeAd);
                            }
                            nativeAd = ad;

                            // Add ad view to container
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(nativeAdView);
                            
                            if (nativeAdContainer != null) {
                                nativeAdContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            if (nativeAdContainer != null) {
                                nativeAdContainer.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNativeAdClicked(MaxAd ad) {}
                    });

                    // Load the native ad
                    nativeAdLoader.loadAd();

                    // Maps each dialog letter to its rewarded letter (a→f, b→g, c→h, d→i, e→j); a
                    // tap only starts the rewarded flow, and handleRewardedClick calls back into
                    // handleAction with that letter.
                    dialogButton.setOnClickListener(v -> {
                        switch (position) {
                            case "a": handleRewardedClick("f"); break;
                            case "b": handleRewardedClick("g"); break;
                            case "c": handleRewardedClick("h"); break;
                            case "d": handleRewardedClick("i"); break;
                            case "e": handleRewardedClick("j"); break;
                        }
                    });

                    // Clean up ad when dialog is dismissed
                    activationDialog.setOnDismissListener(dialog -> {
                        // Destroys the ad first and then the loader itself. nativeAd is set to
                        // null so that the next dialog's loaded callback does not try to destroy
                        // an ad from a loader that is already gone.
                        if (nativeAd != null && nativeAdLoader != null) {
                            nativeAdLoader.destroy(nativeAd);
                        }
                        if (nativeAdLoader != null) {
                            nativeAdLoader.destroy();
                        }
                        nativeAd = null;
                    });

                    activationDialog.show();
                    break;
                case "f":
                case "g":
                case "h":
                case "i":
                case "j":
                    // Greys out and disables the button at once, so a second tap cannot start
                    // another rewarded ad while the delay is running.
                    dialogButton.setBackgroundColor(getResources().getColor(R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);

                    dialogStatusText.setText("Activate the Mod");
                    dialogButton.setText("Activating...");

                    // A Handler built with no arguments uses the current thread's looper, which is
                    // the main thread here, so the completion runs on the UI thread after 3800 ms.
                    // Example: the rewarded ad for h is closed, the button shows "Activating...",
                    // and 3.8 s later stepCDone is true, row C turns #D7FFB0 and the button reads
                    // "Close".
                    new Handler().postDelayed(() -> {
                        switch (position) {
                            case "f":
                                stepADone = true;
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
                        dialogButton.setBackgroundColor(getResources().getColor(R.color.color2));
                        dialogButton.setEnabled(true);
                        dialogButton.setClickable(true);

                        dialogStatusText.setText("Activation Completed!");
                        dialogButton.setText("Close");
                        // Replaces the listener that started the rewarded ad, so a tap now only
                        // dismisses the dialog, which in turn runs the native ad cleanup.
                        dialogButton.setOnClickListener(v -> activationDialog.dismiss());
                    }, 3800);
                    break;
                // Starts a new instance of this screen and finishes the current one; the new
                // instance starts with all done flags false.
                case "w":
                    Intent intent = new Intent(this, MainActivityyyy.class);
                    startActivityWithLog(this, intent);
                    finish();
                    break;
            }

        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Maps each view id to the letter that starts its flow: row a skips the interstitial, and
        // rows b to e go through it first.
        switch (view.getId()) {
            case R.id.aghdfhkh:
                handleAction("a");
                break;
            case R.id.bdfjhd:
                handleInterstitialClick("b");
                break;
            case R.id.chjsaghgh:
                handleInterstitialClick("c");
                break;
            case R.id.djaghjjj:
                handleInterstitialClick("d");
                break;
            case R.id.easfdgfhjj:
                handleInterstitialClick("e");
                break;
            case R.id.bfgjk:
                if (isOnline()) {
                    // Importing only proceeds after all five steps have finished their delayed
                    // completion in this instance; otherwise a toast explains why.
                    if (stepADone && stepBDone && stepCDone && stepDDone && stepEDone) {

                        // The .mcaddon is staged in the cache folder "imd", which is emptied
                        // first, so every import extracts and copies the asset again.
                        File importDirectory = new File(getCacheDir(), "imd");
                        prepareAddonDirectory(importDirectory);

                        // Posted to the main looper, so the copy and the launch run after the
                        // current click has been handled, but still on the UI thread.
                        new Handler().post(() -> {
                            File myFile = new File(importDirectory + "/" + "imd" + ".mcaddon");
                            if (!myFile.exists()) {
                                // The asset is read by the same name, imd.mcaddon, from the assets
                                // root and written to internal storage through openFileOutput,
                                // which places it at the path that mcaddon points to.
                                File mcaddon = new File(getFilesDir(), "imd" + ".mcaddon");
                                AssetManager am = getAssets();
                                try {
                                    InputStream is = am.open(mcaddon.getName());
                                    OutputStream os = openFileOutput(mcaddon.getName(), Context.MODE_PRIVATE);

                                    copyStream(is, os);

                                    is.close();
                                    os.flush();
                                    os.close();
                                } catch (Exception e) {
                                }

                                // The copy in the cache folder is the file that is shared with the
                                // viewing app.
                                myFile = new File(importDirectory + "/" + mcaddon.getName());
                                try {
                                    copyFile(mcaddon, myFile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (myFile.exists()) {
                                Intent intent1;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri addonURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", myFile);

                                    intent1 = new Intent(Intent.ACTION_VIEW).setDataAndType(addonURI, "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    intent1 = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(myFile), "application/mcaddon");
                                }

                                try {
                                    // queryIntentActivities checks that some app handles the
                                    // application/mcaddon type before launching; otherwise the
                                    // toast is shown, and the same toast covers any exception
                                    // thrown while starting the activity.
                                    if (getPackageManager().queryIntentActivities(intent1, 0).size() > 0)
                                        startActivityWithLog(this, intent1);
                                    else
                                        Toast.makeText(this, "It is required to have Minecraft installed on the device", Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    Toast.makeText(this, "It is required to have Minecraft installed on the device", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else
                        Toast.makeText(this, "The addon has not been imported", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();

                break;
            case R.id.bdfhj:
                // Opens a store page for the developer through ACTION_VIEW and the logging helper.
                startActivityWithLog(this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                break;
        }
    }

    /**
     * Uses a 1 KB buffer and writes only bytesRead bytes each time, so the last partial chunk is
     * not padded. The caller closes both streams.
     */
    private void copyStream(InputStream is, OutputStream os) throws IOException {
        final byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytesRead);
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
        // The default back handling runs first; then the MainActivityyy screen is started, and
        // this one is finished.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivityyy.class);
        startActivityWithLog(this, intent);
        finish();
    }

    /**
     * Writes a fixed debug line through the Logger and then starts the intent on the given
     * activity; a null intent is logged but skipped, so callers do not need their own null check.
     */
    public static void startActivityWithLog(MainActivityyyy activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/welmenia/games/MainActivityyyy;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }
}
