package unnamed;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.a;
import com.adcolony.sdk.u;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * The controller's record of its ad sessions and of each session's interstitial, by session id.
 */
public final class AdSessionManager {
    public final Collection<AdSession> sessions = new ArrayList<>();
    public final HashMap<String, AdColonyInterstitial> adSessions = new HashMap<>();

    public static AdSessionManager getInstance() {
        return a.Kkkkkkkkkkkkkkkkkkkkkkkkkk().Kkkkkkkkkkkkkkkkkkkkkkk();
    }

    // Logs a message that named an id no session or view has.
    static void reportError(String type, String id) {
        new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("Message '").Kkkkkkkkkkkkkkkkkkkkkkkkkk(type)
                .Kkkkkkkkkkkkkkkkkkkkkkkkkk("' sent with invalid id: ").Kkkkkkkkkkkkkkkkkkkkkkkkkk(id)
                .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkk);
    }
}
