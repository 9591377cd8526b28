package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Moves from one screen to another with the given animations. */
public final class ScreenNavigator {

    /** Nothing needs to be set up before open() in this app. */
    static void prepare() {
    }

    static void open(Activity from, Class<?> to, boolean finishFrom, int enterAnim, int exitAnim) {
        from.startActivity(new Intent(from, to));
        from.overridePendingTransition(enterAnim, exitAnim);
        if (finishFrom) {
            from.finish();
        }
    }
}
