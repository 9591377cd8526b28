/*
 * Handles the rate dialog's negative button by finishing the activity given at construction,
 * whatever button index is reported.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** The rate dialog's no: finishes the activity. */
final class RateNegativeListener implements DialogInterface.OnClickListener {
    final Activity activity;

    RateNegativeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
