/*
 * Process-wide singleton LifecycleOwner that turns per-activity callbacks into app-level lifecycle
 * events. init must run first: it creates the Handler, moves the registry to CREATED and registers
 * AppActivityCallbacks on the Application. The constructor passes this object to the stop runnable
 * and reporter listener, and the package-private counters and flags let those helpers update
 * state. dispatchStopIfIdle reads that state to decide when ON_STOP may be sent.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class AppLifecycleRegistry implements LifecycleOwner {

    private static final AppLifecycleRegistry sInstance = new AppLifecycleRegistry();

    int startedActivities;
    int resumedActivities;
    boolean resumeSent;
    boolean stopSent;
    Handler handler;

    final LifecycleRegistry registry;
    Runnable delayedStopRunnable;
    LifecycleReporter.Listener reporterListener;

    private AppLifecycleRegistry() {
        startedActivities = 0;
        resumedActivities = 0;
        // Both flags start true, so dispatchStopIfIdle's resumeSent check already passes before
        // any activity has been seen.
        resumeSent = true;
        stopSent = true;
        registry = new LifecycleRegistry(this);
        delayedStopRunnable = new StopDispatchRunnable(this);
        reporterListener = new ReporterListener(this);
    }

    public static void init(Context context) {
        // new Handler() binds to the calling thread's Looper, so init has to be called on a thread
        // that has one, such as the main thread.
        sInstance.handler = new Handler();
        sInstance.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ((Application) context
                .getApplicationContext())
                .registerActivityLifecycleCallbacks(new AppActivityCallbacks(sInstance));
    }

    final void dispatchStopIfIdle() {
        // ON_STOP goes out only when no activity is started and resumeSent is set; otherwise the
        // registry state is left alone.
        if (startedActivities == 0 && resumeSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }
}
