/*
 * A plain View subclass with no behaviour beyond its constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class AdSessionView extends View {
    AdSessionView(Context context) {
        super(context);
    }
}
