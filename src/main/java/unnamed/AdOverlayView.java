/*
 * A bare View subclass that adds nothing beyond the context constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class AdOverlayView extends View {
    AdOverlayView(Context context) {
        super(context);
    }
}
