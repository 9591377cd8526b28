/*
 * VisibilityChecker that, on each check, gathers the distinct root views of every shown ad session
 * view, orders them by ascending depth, and visits each with the wrapped delegate.
 * getVisibilityInfo ignores its view and returns info built from four zero values.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public final class ViewabilityTracker implements VisibilityChecker {
    private final VisibilityChecker delegate;

    public ViewabilityTracker(final VisibilityChecker delegate) {
        this.delegate = delegate;
    }

    @Override
    public final JSONObject getVisibilityInfo(final View view) {
        return VisibilityInfoFactory.createVisibilityInfo(0, 0, 0, 0);
    }

    @Override
    public final void onVisibilityCheck(final View root, final JSONObject jsonObject, final VisibilityChecker.Info info, final boolean b) {
        final ArrayList<View> roots = new ArrayList<View>();
        final AdSessionManager instance = AdSessionManager.getInstance();
        if (instance != null) {
            final Collection<AdSession> values = Collections.unmodifiableCollection(instance.sessions);
            // Identity map, so roots are deduplicated by reference rather than equals; several
            // sessions in one window yield one root.
            final IdentityHashMap<View, View> seenRoots = new IdentityHashMap<>(values.size() * 2 + 3);
            for (AdSession session : values) {
                View adView = session.getAdView();
                if (adView != null && ViewUtil.isShown(adView)) {
                    View rootView = adView.getRootView();
                    if (rootView != null && !seenRoots.containsKey(rootView)) {
                        seenRoots.put(rootView, rootView);
                        float depth = ViewUtil.getDepth(rootView);
                        // insert so that roots stay sorted by ascending depth
                        int index;
                        // Example: with root depths [1, 3] and a new depth of 2, index steps from
                        // 2 to 1 and the root lands between them. An equal depth stops the scan,
                        // so it goes after existing roots.
                        for (index = roots.size(); index > 0 && ViewUtil.getDepth(roots.get(index - 1)) > depth; --index) {
                        }
                        roots.add(index, rootView);
                    }
                }
            }
        }
        // With no manager instance or no shown sessions, roots is empty and nothing is visited.
        for (View next : roots) {
            info.visit(next, this.delegate, jsonObject);
        }
    }
}
