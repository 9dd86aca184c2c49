// Stand-in for Facebook Audience Network's AdSettings (the AppLovin Facebook adapter's options; no network).
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) { }
}
