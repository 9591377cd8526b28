package unnamed;

import android.content.Context;

import com.mopub.mobileads.MoPubInterstitial;

/** The app's one holder of its interstitial ad. */
public final class AdManager {
    private static AdManager instance;
    private final Context context;
    public MoPubInterstitial interstitialAd;

    private AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Creates the interstitial once; loads it on every call. */
    public void prepareInterstitial() {
        if (interstitialAd == null) {
            interstitialAd = new MoPubInterstitial(context, "interstitial");
        }
        interstitialAd.load();
    }
}
