// Stand-in for Meta Audience Network's AdSettings: the served SDK lacks setDataProcessingOptions,
// and with no ad server here there is no one to hand the options to.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
