/*
 * A single-method callback that is handed one view to remove.
 */
package unnamed;

import android.view.View;

interface ViewRemover {
    void remove(View view);
}
