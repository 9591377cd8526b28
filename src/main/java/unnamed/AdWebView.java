package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONObject;

/**
 * A web view of an ad, placed in its container by the message that creates or rebinds it.
 */
public final class AdWebView extends WebView {
    int moduleId, mraidModuleId, width, height, x, y;
    AdContainerView container;

    // A new web view belongs to its container's module, with its own MRAID module.
    AdWebView(Context context, AdMessage message, int id, int mraidModuleId, AdContainerView container) {
        super(context);
        moduleId = container.moduleId;
        bind(message, id, mraidModuleId, container);
        configure();
    }

    void bind(AdMessage message, int id, int mraidModuleId, AdContainerView container) {
        JSONObject payload = message.payload;
        setId(id);
        this.mraidModuleId = mraidModuleId;
        this.container = container;
        x = payload.optInt("x");
        y = payload.optInt("y");
        width = payload.optInt("width");
        height = payload.optInt("height");
    }

    // Moves the view into its container at x, y, counted from the top-left corner.
    void configure() {
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(x, y, 0, 0);
        params.gravity = 0;
        container.addView(this, params);
    }
}
