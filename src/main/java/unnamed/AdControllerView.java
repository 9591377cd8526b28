package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.adcolony.sdk.a;

/**
 * A text view of an ad; its typeface follows the font messages addressed to it.
 */
final class AdControllerView extends TextView {
    final int viewId;
    final AdContainerView container;
    int fontFamily;

    AdControllerView(Context context, int id, AdContainerView container) {
        super(context);
        this.viewId = id;
        this.container = container;
        a.Kkkkkkkkkkkkkkkkkkkkkkkkk("TextView.set_typeface", new TypefaceApplier(this));
    }

    // Same test as VideoView2.isTargetOf.
    boolean isFontMessage(AdMessage message) {
        return message.payload.optInt("id") == viewId
                && message.payload.optInt("container_id") == container.containerId
                && message.payload.optString("ad_session_id").equals(container.adSessionId);
    }
}
