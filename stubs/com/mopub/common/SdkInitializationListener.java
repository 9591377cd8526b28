// Stand-in for the MoPub ad SDK's type of this name: no ad network here.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
