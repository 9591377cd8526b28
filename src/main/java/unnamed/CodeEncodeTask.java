/*
 * One of setContent or setAlternateContent must be called before execute, because each sets both
 * the text and the format. The listener must also be set beforehand. The background step renders
 * the zxing bit matrix as a black-on-white bitmap. onPostExecute then hands the text and the
 * bitmap, or null, to the listener on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;

/** Encodes a text as a QR code (setContent) or a one-dimensional CODE_128 barcode (setAlternateContent). */
final class CodeEncodeTask extends AsyncTask<Void, Void, Bitmap> {
    EncodeResultHandler listener;
    private String content;
    private BarcodeFormat format;

    void setContent(String text) {
        content = text;
        format = BarcodeFormat.QR_CODE;
    }

    void setAlternateContent(String text) {
        content = text;
        format = BarcodeFormat.CODE_128;
    }

    /** Null when the text does not fit the format (too long, or a character CODE_128 lacks). */
    @Override
    protected Bitmap doInBackground(Void... params) {
        boolean qr = format == BarcodeFormat.QR_CODE;
        BitMatrix matrix;
        try {
            // QR codes get a 512 by 512 square with a UTF-8 hint so that non-ASCII text is
            // encoded. CODE_128 gets a wide 600 by 240 strip and no hints.
            matrix = new MultiFormatWriter().encode(content, format, qr ? 512 : 600, qr ? 512 : 240,
                    qr ? Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8") : null);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index is row-major: pixel (x, y) lands at y times width plus x, so (3, 2) in
                // a 512-wide image goes to 1027.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onEncoded(content, bitmap);
    }
}
