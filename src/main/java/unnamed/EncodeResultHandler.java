/*
 * Takes the result of encoding a code. On failure it toasts and stops; otherwise it shows the
 * bitmap on the owner fragment, reveals save, share and colour, and appends the text, a timestamp
 * and the content type to three history lists.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import apps.smart.scanner.R;

/** Shows a generated code and adds it to the created history (the lists HistoryFragment shows in mode 1). */
final class EncodeResultHandler {
    final GenerateFragment owner;

    EncodeResultHandler(GenerateFragment owner) {
        this.owner = owner;
    }

    void onEncoded(String text, Bitmap bitmap) {
        // A null bitmap means encoding failed, so nothing is shown or recorded.
        if (bitmap == null) {
            Toast.makeText(owner.appContext, R.string.encode_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        owner.outputImage.setImageBitmap(bitmap);
        owner.generatedBitmap = bitmap;
        owner.saveButton.setVisibility(View.VISIBLE);
        owner.shareButton.setVisibility(View.VISIBLE);
        owner.colorButton.setVisibility(View.VISIBLE);
        HistoryStore store = HistoryStore.getInstance(owner.appContext);
        // The three lists grow together, so one index across all three describes one created code.
        append(store, StringTable.get(35), text);
        append(store, StringTable.get(36), DateFormat.getDateTimeInstance().format(new Date()));
        append(store, StringTable.get(37), String.valueOf(GenerateFragment.contentType));
    }

    /** Lists are stored oldest first. */
    private static void append(HistoryStore store, String key, String value) {
        // Read, add, write back: every append rewrites the whole list under its key.
        ArrayList<String> list = store.getList(key);
        list.add(value);
        store.putList(key, list);
    }
}
