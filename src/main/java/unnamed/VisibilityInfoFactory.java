package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class VisibilityInfoFactory {
    private VisibilityInfoFactory() {
    }

    static JSONObject createVisibilityInfo(int x, int y, int width, int height) {
        try {
            return new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number
            throw new IllegalStateException(e);
        }
    }
}
