// Stand-in for the AdColony ad SDK's reward: the reward message's data.
package com.adcolony.sdk;

import org.json.JSONObject;

import unnamed.AdMessage;

public final class AdColonyReward {
    public final JSONObject data;

    public AdColonyReward(AdMessage message) {
        data = message.payload;
    }
}
