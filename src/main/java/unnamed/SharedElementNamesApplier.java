/*
 * Runnable that renames shared-element views for a transition. Each view's current transition name
 * is replaced by the value namesMap holds for it. SharedElementNamesReverter does the reverse
 * mapping.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Map;

final class SharedElementNamesApplier implements Runnable {

    final ArrayList<View> views;
    final Map<String, String> namesMap;
    final TransitionHelper transitionHost;

    SharedElementNamesApplier(TransitionHelper transitionHost,
                              ArrayList<View> views,
                              Map<String, String> namesMap) {
        this.transitionHost = transitionHost;
        this.views = views;
        this.namesMap = namesMap;
    }

    @Override
    public final void run() {
        int numSharedElements = views.size();

        for (int i = 0; i < numSharedElements; ++i) {
            View sharedElementView = views.get(i);
            String fromOut = ViewCompat.getTransitionName(sharedElementView);
            // A name with no key in the map gets null, which clears that view's transition name.
            String toWayIn = namesMap.get(fromOut);
            ViewCompat.setTransitionName(sharedElementView, toWayIn);
        }
    }
}
