/*
 * Shares counters, two flags, a handler and a delayed-stop runnable with its AppLifecycleRegistry
 * owner, and drives the owner's lifecycle registry from activity callbacks. ON_START is sent only
 * while stopSent is set, and ON_RESUME only while resumeSent is set. This class clears stopSent
 * but never sets it; it both clears and sets resumeSent. The create, save and destroy callbacks do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

/**
 * Counts started and resumed activities: the first one started sends ON_START, the first resumed
 * ON_RESUME, the last paused ON_PAUSE; when the last one stops, ON_STOP follows after a delay unless
 * another activity starts meanwhile.
 */
final class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The gap between the last activity stopping and the owner's delayed-stop runnable running.
     */
    static final long STOP_DELAY_MS = 700;
    final AppLifecycleRegistry owner;

    AppActivityCallbacks(AppLifecycleRegistry owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        owner.startedActivities++;
        // Starting a second activity (count 2), or starting while stopSent is false, sends
        // nothing.
        if (owner.startedActivities == 1 && owner.stopSent) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            owner.stopSent = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        owner.resumedActivities++;
        if (owner.resumedActivities == 1 && owner.resumeSent) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            owner.resumeSent = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        owner.resumedActivities--;
        if (owner.resumedActivities == 0) {
            // Setting resumeSent lets the next first resume send ON_RESUME again.
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            owner.resumeSent = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        owner.startedActivities--;
        if (owner.startedActivities == 0) {
            // The stop event is not sent here; that is left to the owner's delayedStopRunnable,
            // posted on the owner's handler.
            owner.handler.postDelayed(owner.delayedStopRunnable, STOP_DELAY_MS);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
