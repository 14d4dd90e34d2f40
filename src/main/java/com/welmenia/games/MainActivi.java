/*
 * Launch screen that checks for a network and, when connected, sets the AppLovin SDK to MAX
 * mediation and sets its privacy flags, then initializes it. When initialization completes it
 * starts MainActivit and closes itself. onCreate clicks the start button itself, so the check runs
 * with no user input; when offline it shows the offline view, and tapping the button runs the
 * check again.
 */
package com.welmenia.games;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.safedk.android.utils.Logger;

public class MainActivi extends AppCompatActivity implements View.OnClickListener {
    private Button startButton;
    private ProgressBar loadingBar;
    private View offlineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activi_main);

        startButton = findViewById(R.id.gdhfgj);
        loadingBar = findViewById(R.id.ashfgj);
        offlineView = findViewById(R.id.fhjklllll);
        startButton.setOnClickListener(this);
        // performClick runs onClick at once, so all three views must be bound before this call.
        startButton.performClick();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gdhfgj) {
            loadingBar.setVisibility(View.VISIBLE);
            offlineView.setVisibility(View.GONE);
            if (isOnline()) {
                AppLovinSdk.getInstance(this)
                        .setMediationProvider("max");
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, this);
                AppLovinPrivacySettings.setHasUserConsent(true, this);
                AppLovinPrivacySettings.setDoNotSell(true, this);
                // An empty array passes no data processing options to the Facebook Audience
                // Network SDK.
                AdSettings.setDataProcessingOptions(new String[0]);

                // The loading bar stays visible until this callback opens the next screen; the
                // callback does not inspect the configuration it receives.
                AppLovinSdk.initializeSdk(this, configuration -> {
                    startActivityWithLog(this, new Intent(this, MainActivit.class));
                    finish();
                });

            } else {
                loadingBar.setVisibility(View.GONE);
                offlineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns false when there is no active network; any connected network counts, whether or not
     * it reaches the internet.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityWithLog(MainActivi activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/welmenia/games/MainActivi;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
