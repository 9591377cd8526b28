package unnamed;

import com.adcolony.sdk.a;

import org.json.JSONObject;

/**
 * A message between the controller and a module: its type, the module it concerns and its data.
 */
public final class AdMessage {
    public final String type;
    final int moduleId;
    public final JSONObject payload;

    public AdMessage(String type, int moduleId, JSONObject payload) {
        this.type = type;
        this.moduleId = moduleId;
        this.payload = payload;
    }

    // Hands the message to the controller, which delivers it to the commands for its type.
    void send() {
        a.Kkkkkkkkkkkkkkkkkkkkkkkkkk().Kkkkkkkkkkkkkkkkkkkkkkkkkk(this);
    }

    // The answer goes to the same module under the request's type plus ".reply".
    AdMessage reply(JSONObject data) {
        return new AdMessage(type + ".reply", moduleId, data);
    }
}
