package unnamed;

import android.view.View;

import org.json.JSONObject;

/** Reports a view's visibility and hands the views under it on to be visited. */
public interface VisibilityChecker {
    JSONObject getVisibilityInfo(View view);

    void onVisibilityCheck(View view, JSONObject state, Info info, boolean isMainFrame);

    /** Visits one view with the checker to use for it. */
    interface Info {
        void visit(View view, VisibilityChecker checker, JSONObject parentState);
    }
}
