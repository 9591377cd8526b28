/*
 * Runnable that undoes the shared-element renaming. For each view that has a transition name, it
 * finds a map entry whose value equals that name and restores the entry's key. For example, with
 * {"a"->"b"} a view named "b" becomes "a", and a view named "c" becomes null.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class SharedElementNamesReverter implements Runnable {

    final ArrayList<View> views;
    final Map<String, String> namesMap;
    final TransitionHelper transitionHost;

    SharedElementNamesReverter(TransitionHelper transitionHost,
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
            String fromIn = ViewCompat.getTransitionName(sharedElementView);
            // Views without a transition name are left untouched.
            if (fromIn != null) {
                String toWayOut = null;
                // Reverse lookup is a linear scan of the entries, repeated for each view.
                Iterator<Map.Entry<String, String>> entryIterator = namesMap.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry<String, String> entry = entryIterator.next();
                    if (fromIn.equals(entry.getValue())) {
                        toWayOut = entry.getKey();
                        // When several keys share one value, the first one in the map's iteration
                        // order wins.
                        break;
                    }
                }

                // With no matching value, toWayOut stays null and the view's name is cleared.
                ViewCompat.setTransitionName(sharedElementView, toWayOut);
            }
        }
    }
}
