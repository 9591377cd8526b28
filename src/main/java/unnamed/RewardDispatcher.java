/*
 * Runnable that wraps the stored message in an AdColonyReward and passes it to onReward on the
 * object that the static Kkkkkkkk call returns for ad.
 */
package unnamed;

import com.adcolony.sdk.AdColonyReward;

public final class RewardDispatcher implements Runnable {
    final com.adcolony.sdk.h ad;
    final AdMessage rewardData;

    RewardDispatcher(com.adcolony.sdk.h ad,
                     AdMessage rewardData) {
        this.ad = ad;
        this.rewardData = rewardData;
    }

    @Override
    public final void run() {
        com.adcolony.sdk.h.Kkkkkkkk(ad).onReward(new AdColonyReward
                (rewardData));
    }
}
