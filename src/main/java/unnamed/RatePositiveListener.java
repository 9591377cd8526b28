/*
 * Handles the rate dialog's positive button by passing the activity given at construction to
 * IntentHelper.openMarketPage; the which argument is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** The rate dialog's yes: opens the market page. */
final class RatePositiveListener implements DialogInterface.OnClickListener {
    final Activity activity;

    RatePositiveListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IntentHelper.openMarketPage(activity);
    }
}
