/*
 * Reads the fragment's generated bitmap into an int array, replaces each non-white pixel with the
 * chosen colour, then stores and shows a new bitmap in place of the old one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Recolours the dark modules (every pixel that is not white) of the generated code. */
final class ColorSelectedListener implements ColorPickerDialog.ColorListener {
    final GenerateFragment owner;

    ColorSelectedListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onColorChosen(int color) {
        Bitmap bitmap = owner.generatedBitmap;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Only exact Color.WHITE is kept, so a second recolouring also works: pixels coloured
            // earlier are not white and take the new colour.
            if (pixels[i] != Color.WHITE) {
                pixels[i] = color;
            }
        }
        owner.generatedBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        owner.outputImage.setImageBitmap(owner.generatedBitmap);
    }
}
