// Stand-in for the MoPub ad SDK's interstitial: no ad network here, so every load fills with a
// blank ad, which closes as soon as it is shown.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPubInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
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

    /** Reports the blank ad loaded later on the main thread, to the listener set by then. */
    public void load() {
        handler.post(() -> listener.onInterstitialLoaded(this));
    }

    /** Shows the blank ad, which closes at once: the listener hears both on the main thread. */
    public boolean show() {
        Log.d("MoPub", "blank interstitial shown");
        handler.post(() -> {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }
}
