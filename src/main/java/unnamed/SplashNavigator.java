/*
 * Runnable that leaves the splash screen by preparing ScreenNavigator and then opening
 * MainActivity from the given SplashActivity.
 */
package unnamed;

import apps.smart.scanner.ui.MainActivity;
import apps.smart.scanner.ui.SplashActivity;

public final class SplashNavigator implements Runnable {

    final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // prepare runs before open on each run.
        ScreenNavigator.prepare();
        ScreenNavigator.open(
                activity, MainActivity.class, true, 0, 0);
    }
}
