// Stand-in for the AppLovin MAX SDK's native ad view: a plain placeholder, one solid shape with
// the word "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight(120);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 236, 179));
    }
}
