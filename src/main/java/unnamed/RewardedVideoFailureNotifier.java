/*
 * Runnable that stores a message and a MoPubErrorCode and, when run, passes both in that order to
 * a static MoPubRewardedVideoManager method, so the call can be posted and run later.
 */
package unnamed;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public final class RewardedVideoFailureNotifier implements Runnable {
    public RewardedVideoFailureNotifier(String message,
                                        MoPubErrorCode errorCode)
    {
        this.message = message;
        this.errorCode = errorCode;
    }
    
    @Override
    public final void run() {
        MoPubRewardedVideoManager.Kkkkkkkkkkkkkkkkkkkkkkkkk(message, errorCode);
    }
    
    final MoPubErrorCode errorCode;
    
    final String message;
}
