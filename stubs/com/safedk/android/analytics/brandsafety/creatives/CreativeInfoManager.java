// Stand-in for SafeDK's creative reporting service (not served): with no service to report to, it
// takes the clicks and touches and drops them.
package com.safedk.android.analytics.brandsafety.creatives;

import android.view.MotionEvent;
import android.view.View;

public class CreativeInfoManager {
    public static void onViewClicked(String sdkPackage, View view) {
    }

    public static void onViewTouched(String sdkPackage, View view, MotionEvent event) {
    }
}
