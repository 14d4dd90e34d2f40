// Stand-in for the ad SDK's view helper (not served), written from the calls of core.b.c: tells a
// view whose area swallows an up released over it, such as an ad's close control, by its tag.
package com.bytedance.sdk.openadsdk.core.b;

import android.view.View;

public class b {
    public static final String a = "close";

    public static boolean c(View view) {
        return view != null && a.equals(view.getTag());
    }
}
