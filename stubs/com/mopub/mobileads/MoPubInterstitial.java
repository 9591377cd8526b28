// Stand-in for the MoPub ad SDK's interstitial: no ad network here, so every load ends in no fill.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    /** With no network there is nothing to keep of the context or the ad unit. */
    public MoPubInterstitial(Context context, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill later on the main thread, to the listener set by then. */
    public void load() {
        new Handler(Looper.getMainLooper())
                .post(() -> listener.onInterstitialFailed(this, MoPubErrorCode.NETWORK_NO_FILL));
    }

    /** Nothing loaded, nothing shown. */
    public boolean show() {
        return false;
    }
}
