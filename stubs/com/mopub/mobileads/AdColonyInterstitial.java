// Stand-in for MoPub's AdColony interstitial adapter: no ad network here; it keeps the listener to tell.
package com.mopub.mobileads;

public final class AdColonyInterstitial {
    private final Listener listener;

    public interface Listener {
        void onInterstitialFailed(MoPubErrorCode errorCode);
    }

    public AdColonyInterstitial(Listener listener) {
        this.listener = listener;
    }

    /** The listener of this interstitial. */
    public static Listener Kkkkkkkkkkkkkkkkkkkkkkkkkk(AdColonyInterstitial interstitial) {
        return interstitial.listener;
    }

    /** The adapter's name, for log lines. */
    public static String Kkkkkkkkkkkkkkkkkkkkkkkkkk() {
        return AdColonyInterstitial.class.getSimpleName();
    }
}
