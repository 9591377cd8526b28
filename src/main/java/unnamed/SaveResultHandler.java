/*
 * Finishes a PNG export: it hides the progress toast, then toasts a failure, shares the file for a
 * share export, or toasts the saved path.
 */
package unnamed;

import android.widget.Toast;

import apps.smart.scanner.R;

/** After the PNG is written to owner.savedPath: says where, or shares it. */
final class SaveResultHandler {
    final GenerateFragment owner;
    final boolean forShare;

    SaveResultHandler(GenerateFragment owner, boolean forShare) {
        this.owner = owner;
        this.forShare = forShare;
    }

    void onSaved(boolean written) {
        ProgressHelper.hide();
        // A failed write is reported the same way whether the export was for saving or for
        // sharing.
        if (!written) {
            Toast.makeText(owner.appContext, R.string.save_failed, Toast.LENGTH_SHORT).show();
        } else if (forShare) {
            IntentHelper.shareFile(owner.activity, owner.savedPath);
        } else {
            Toast.makeText(owner.appContext, owner.getString(R.string.saved_to, owner.savedPath), Toast.LENGTH_LONG).show();
        }
    }
}
