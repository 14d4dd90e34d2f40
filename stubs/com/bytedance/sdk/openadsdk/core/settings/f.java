// Stand-in for the ad SDK's settings (not served), written from the calls of core.b.c: there is no
// settings server here, so clicks are let through.
package com.bytedance.sdk.openadsdk.core.settings;

public class f {
    public static boolean a() {
        return true;
    }
}
