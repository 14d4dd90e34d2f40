// Stand-in for the AppLovin MAX SDK: what its interstitial and rewarded ads share. Every callback
// arrives later on the main looper and goes to the listener set at that time. A load fills unless
// AppLovinSdk.noFill is set; a shown ad reports displayed, then hidden, as if closed at once.
// A destroyed ad answers no more.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd<L extends MaxAdListener> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAd ad;
    private boolean destroyed;
    protected L listener;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (AppLovinSdk.noFill) {
                ad = null;
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                });
            } else {
                ad = new MaxAd() {
                };
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (shown == null) {
                listener.onAdDisplayFailed(null, new MaxError() {
                });
                return;
            }
            listener.onAdDisplayed(shown);
            onShown(shown);
            listener.onAdHidden(shown);
        });
    }

    public void destroy() {
        destroyed = true;
        ad = null;
    }

    /** What a shown ad reports between displayed and hidden. */
    void onShown(MaxAd shown) {
    }
}
