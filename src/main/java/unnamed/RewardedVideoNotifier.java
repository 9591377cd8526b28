/*
 * Runnable holding one string that, when run, passes it to a static single-argument
 * MoPubRewardedVideoManager method.
 */
package unnamed;

import com.mopub.mobileads.MoPubRewardedVideoManager;

public final class RewardedVideoNotifier implements Runnable {
    public RewardedVideoNotifier(String message)
    {
        this.message = message;
    }
    
    @Override
    public final void run() {
        MoPubRewardedVideoManager.Kkkkkkkkkkkkkkkkkkkkkkkkk(message);
    }
    
    final String message;
}
