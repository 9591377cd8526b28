package unnamed;

import com.google.zxing.Dimension;

/** A symbol size limit in modules. */
final class Bounds {
    final Dimension size;

    Bounds(int width, int height) {
        size = new Dimension(width, height);
    }
}
