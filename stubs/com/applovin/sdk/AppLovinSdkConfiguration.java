// Stand-in for the AppLovin SDK's configuration, handed to the init listener (the app reads nothing of it).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
