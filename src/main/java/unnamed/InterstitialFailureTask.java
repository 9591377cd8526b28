/*
 * Runnable that, when run, calls onInterstitialFailed with NETWORK_NO_FILL on the object a static
 * AdColonyInterstitial call returns for the held interstitial. It then logs a SHOW_FAILED adapter
 * event.
 */
package unnamed;

import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdColonyInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

public final class InterstitialFailureTask implements Runnable {
    public InterstitialFailureTask(AdColonyInterstitial interstitial)
    {
        this.interstitial = interstitial;
    }
    
    @Override
    public final void run() {
        AdColonyInterstitial.Kkkkkkkkkkkkkkkkkkkkkkkkkk(interstitial).onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
        // The log entry carries both the integer code and the error itself, matching what the
        // listener was just told.
        MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_FAILED, AdColonyInterstitial.Kkkkkkkkkkkkkkkkkkkkkkkkkk(),
                MoPubErrorCode.NETWORK_NO_FILL.getIntCode(), MoPubErrorCode.NETWORK_NO_FILL);
    }
    
    final AdColonyInterstitial interstitial;
    
}
