// Stand-in for the AdColony ad SDK's JSON helper.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class s {
    public static void Kkkkkkkkkkkkkkkkkkkkkkkkkk(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // Only a NaN or infinite number is refused; it is left out.
        }
    }
}
