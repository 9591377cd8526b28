/*
 * Looks up the interstitial stored in module.parent.manager.adSessions under the payload's "id"
 * string. When both that interstitial and its Kkkkkkkkkkkkkkkkkkkkkkkkkk field are present, it
 * calls onAudioStopped on the field, passing the interstitial. Otherwise it does nothing.
 */
package unnamed;

import com.adcolony.sdk.AdColonyInterstitial;

final class InterstitialStopTask implements Runnable {
    final ModuleRegistry module;
    final AdMessage message;

    InterstitialStopTask(ModuleRegistry moduleRegistry, AdMessage message) {
        this.module = moduleRegistry;
        this.message = message;
    }

    @Override
    public final void run() {
        AdColonyInterstitial interstitial =
                module.parent.manager
                        .adSessions
                        .get(message.payload.optString("id"));
        if (interstitial != null && interstitial.Kkkkkkkkkkkkkkkkkkkkkkkkkk != null) {
            interstitial.Kkkkkkkkkkkkkkkkkkkkkkkkkk.onAudioStopped(interstitial);
        }
    }
}
