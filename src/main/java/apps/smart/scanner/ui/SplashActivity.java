/*
 * Shows the splash layout and, 1500 ms later on the main thread, runs a SplashNavigator built with
 * this activity.
 */
package apps.smart.scanner.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import apps.smart.scanner.R;
import unnamed.SplashNavigator;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), 1500);
    }
}
