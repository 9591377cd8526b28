package unnamed;

import android.content.res.Resources;

public final class DisplayInfo {
    // The display density: pixels per density-independent pixel.
    static float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
