/*
 * Saves the shown code as a PNG in app-private storage, named by the current time in milliseconds.
 */
package unnamed;

import android.view.View;

import java.io.File;

final class SaveClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    SaveClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Set before exporting because SaveResultHandler reads savedPath afterwards.
        owner.savedPath = new File(owner.appContext.getFilesDir(), "code_" + System.currentTimeMillis() + ".png").getPath();
        GenerateFragment.exportBitmap(owner, false, owner.savedPath, owner.generatedBitmap);
    }
}
