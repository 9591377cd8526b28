// Stand-in for the MoPub ad SDK's error codes: no ad network here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NETWORK_NO_FILL;

    public int getIntCode() {
        return ordinal();
    }
}
