/*
 * When run, calls s.Kkkkkkkkkkkkkkkkkkkkkkkkkk on a fresh JSONObject, first with "type" and
 * "open_hook" and then with "message" and the stored text. It then sends that object as an
 * AdMessage named "CustomMessage.controller_send" with 0. Nothing is sent until run() is called.
 */
package unnamed;

import org.json.JSONObject;

final class OpenHookMessageTask implements Runnable {
    final ControllerHost owner;
    final String message;

    OpenHookMessageTask(ControllerHost controllerHost, String message) {
        this.owner = controllerHost;
        this.message = message;
    }

    @Override
    public final void run() {
        JSONObject messageData = new JSONObject();
        com.adcolony.sdk.s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(messageData, "type", "open_hook");
        com.adcolony.sdk.s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(messageData, "message", message);
        new AdMessage("CustomMessage.controller_send", 0, messageData)
                .send();
    }
}
