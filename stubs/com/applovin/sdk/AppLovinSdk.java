// Stand-in for the AppLovin MAX SDK entry point: the real SDK talks to AppLovin's servers, which
// can't be reached here. It answers on the main looper, as the SDK does, and its ads fill unless a
// test sets noFill.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    /** Set only by a test's own call: every ad load then fails with a MaxError. */
    public static boolean noFill;

    private static AppLovinSdk instance;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** No mediation here: the stand-in ads are the only network. */
    public void setMediationProvider(String mediationProvider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new Configuration()));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(Configuration configuration);
    }

    /** What the SDK started with; the stand-in has nothing to report. */
    public static class Configuration {
    }
}
