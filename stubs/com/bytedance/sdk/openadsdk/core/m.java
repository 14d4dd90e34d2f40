// Stand-in for the ad SDK's core holder (not served), written from the calls of core.b.c: the
// application context that the SDK's caller hands in once, and the touch slop of that context.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.ViewConfiguration;

public class m {
    private static Context a;

    public static void a(Context context) {
        a = context.getApplicationContext();
    }

    public static Context a() {
        return a;
    }

    // The distance in pixels within which a touch still counts as a click.
    public static int b() {
        return ViewConfiguration.get(a).getScaledTouchSlop();
    }
}
