/*
 * Stores the process's Application in a static field when it is created and hands it to
 * AppLifecycleRegistry for lifecycle tracking.
 */
package apps.smart.scanner;

import android.app.Application;

import unnamed.AppLifecycleRegistry;

public class ScannerApplication extends Application {
    public static ScannerApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppLifecycleRegistry.init(this);
    }
}
