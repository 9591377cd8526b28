package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap as a PNG file off the main thread; tells the listener whether it was written. */
final class BitmapSaveTask extends AsyncTask<Void, Void, Boolean> {
    SaveResultHandler listener;
    private final String path;
    private final Bitmap bitmap;

    BitmapSaveTask(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean written) {
        listener.onSaved(written);
    }
}
