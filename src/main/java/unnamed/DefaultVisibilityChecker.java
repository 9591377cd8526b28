/*
 * Measures views for visibility reporting: getVisibilityInfo turns a view's on-screen position and
 * size into JSON through VisibilityInfoFactory, and onVisibilityCheck hands each direct child of a
 * ViewGroup back to info.visit with this checker.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/** Reports a view's place and size on screen and visits its children in order. */
public final class DefaultVisibilityChecker implements VisibilityChecker {

    @Override
    public JSONObject getVisibilityInfo(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return VisibilityInfoFactory.createVisibilityInfo(location[0], location[1], view.getWidth(), view.getHeight());
    }

    @Override
    public void onVisibilityCheck(View view, JSONObject state, Info info, boolean isMainFrame) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A view that is not a ViewGroup has no children, so nothing is visited for it.
            for (int i = 0; i < group.getChildCount(); i++) {
                info.visit(group.getChildAt(i), this, state);
            }
        }
    }
}
