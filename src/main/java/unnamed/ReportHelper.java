package unnamed;

import android.util.Log;

/** Reports an ad event. The arguments of its calls were lost, so it logs one line. */
public final class ReportHelper {
    public static void report() {
        Log.i("ReportHelper", "ad event");
    }
}
