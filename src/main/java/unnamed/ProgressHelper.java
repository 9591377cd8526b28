package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Progress shown as a toast until hidden: a toast works with the application context it is given. */
final class ProgressHelper {
    private static Toast toast;

    static void show(Context context, String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    static void hide() {
        toast.cancel();
    }
}
