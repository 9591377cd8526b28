// Stand-in for the AdColony ad SDK's interstitial ad.
package com.adcolony.sdk;

public final class AdColonyInterstitial {
    // Muted: the video's volume is zero.
    public boolean Kkkkkkkkkkkkkk;
    public AdColonyInterstitialListener Kkkkkkkkkkkkkkkkkkkkkkkkkk;
}
