package unnamed;

import com.adcolony.sdk.a;

final class Utils {
    // Delivers the message to the commands registered for its type.
    static void handleRequest(AdMessage message) {
        a.Kkkkkkkkkkkkkkkkkkkkkkkkkk().Kkkkkkkkkkkkkkkkkkkkkkkkkk(message);
    }
}
