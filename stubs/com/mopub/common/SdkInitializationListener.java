// Stand-in for the MoPub SDK's initialisation callback (an ad service is not rebuilt).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
