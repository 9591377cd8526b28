package unnamed;

import android.view.View;

final class ViewUtil {
    private ViewUtil() {
    }

    /** True when the view and all its parents are visible and it is attached. */
    static boolean isShown(View view) {
        return view.isShown();
    }

    /** The view's z position: elevation plus translation. */
    static float getDepth(View view) {
        return view.getZ();
    }
}
