package unnamed;

import android.content.DialogInterface;

/** The rate dialog's later: only closes the dialog. */
final class RateNeutralListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
