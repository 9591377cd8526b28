package unnamed;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/** The generate page's interstitial listener: shows the ad once it has loaded. */
final class InterstitialAdHandler implements MoPubInterstitial.InterstitialAdListener {

    /** The ad shows over the app by itself: nothing of the fragment is needed. */
    InterstitialAdHandler(GenerateFragment fragment) {
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        interstitial.show();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        ReportHelper.report();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {}

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {}
}
