// Stand-in for the AppLovin SDK's settings (nothing reads them here).
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setExtraParameter(String key, String value) { }
}
