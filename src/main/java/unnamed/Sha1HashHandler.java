/*
 * Handles an AdMessage by passing its payload's "data" string to ak.Kkkkkkkkkkkkkkkkkkkkkkkk. It
 * calls s.Kkkkkkkkkkkkkkkkkkkkkkkkkk with a new JSONObject, "sha1" and that result, then sends
 * message.reply of that object.
 */
package unnamed;

import org.json.JSONObject;

public final class Sha1HashHandler implements Command {
    final com.adcolony.sdk.h controller;

    public Sha1HashHandler(com.adcolony.sdk.h controller) {
        this.controller = controller;
    }

    @Override
    public final void onMessage(AdMessage message) {
        JSONObject response = new JSONObject();
        com.adcolony.sdk.s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(
                response,
                "sha1",
                com.adcolony.sdk.ak.Kkkkkkkkkkkkkkkkkkkkkkkk(
                        message.payload.optString("data")));
        message.reply(response).send();
    }
}
