/*
 * Subclass of a nested MoPubRewardedVideoManager type: the constructor forwards class and string
 * to it, and the override passes its string to a static manager method.
 */
package unnamed;

import com.mopub.mobileads.MoPubRewardedVideoManager;

public final class RewardedVideoErrorCallback extends MoPubRewardedVideoManager.Kkkkkkkkkkkkkkkkkkkkkkkkkk {
    public RewardedVideoErrorCallback(Class clazz, String s)
    {
        super(clazz, s);
    }
    
    @Override
    public final void Kkkkkkkkkkkkkkkkkkkkkkkkkk(String s) {
        MoPubRewardedVideoManager.Kkkkkkkkkkkkkkkkkkkkkkkkkk(s);
    }
}
