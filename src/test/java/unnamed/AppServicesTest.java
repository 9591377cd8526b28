/*
 * Covers the dialog screen, the receiver that closes it, the result screen's interstitial
 * listener, the QR code service's foreground start and the process-wide lifecycle owner.
 * openDialog launches through DialogActivity.instance from the application context and builds the
 * activity from the started intent. broadcast sends a package-scoped intent and idles the main
 * looper so the receiver runs before the next check. The lifecycle test reads
 * AppLifecycleRegistry's singleton by reflection and resets its counters first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import apps.smart.scanner.R;
import apps.smart.scanner.ui.DialogActivity;
import apps.smart.scanner.ui.ResultActivity;
import apps.smart.scanner.utility.BarCodeGen;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

/** The dialog screen, the result interstitial, the service and the process lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    private static DialogActivity openDialog(String text) {
        Context app = RuntimeEnvironment.getApplication();
        DialogActivity.instance.launchDialog(app, text);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so
        // launchDialog must set it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
    }

    @Test
    public void dialogShowsItsTextAndCloseOkAndBackCloseIt() {
        DialogActivity dialog = openDialog("hello");
        assertEquals("hello", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.dialog_close).performClick();
        // Close does not finish at once: the finish is posted and runs only when the main looper
        // idles.
        assertFalse(dialog.isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isFinishing());

        dialog = openDialog("hello");
        dialog.findViewById(R.id.dialog_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isFinishing());

        // Back has the same posted effect as the two buttons.
        dialog = openDialog("hello");
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isFinishing());
    }

    private static void broadcast(String action, String extra) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage restricts delivery to receivers in this app's package.
        app.sendBroadcast(new Intent(action).putExtra("#1593", extra).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void receiverClosesTheDialogOnItsActionsOnly() {
        DialogActivity dialog = openDialog("hello");
        // A wrong action, an empty extra and an extra that does not match all leave the dialog
        // open.
        broadcast("#1", "#1594");
        broadcast("#1592", "");
        broadcast("#1592", "#1");
        assertFalse(dialog.isFinishing());
        // This action and extra both close the dialog and start another activity, whose action and
        // category are checked next.
        broadcast("#1592", "#1595");
        assertTrue(dialog.isFinishing());
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals("#1596", started.getAction());
        assertTrue(started.hasCategory("#1597"));

        // Three more pairs close the dialog, the last with a different action and no extra. A
        // fresh dialog is opened for each because the previous one is already finishing.
        for (String[] closing : new String[][] {{"#1592", "#1594"}, {"#1592", "#1598"}, {"#1599", null}}) {
            dialog = openDialog("hello");
            broadcast(closing[0], closing[1]);
            assertTrue(closing[0] + closing[1], dialog.isFinishing());
        }
    }

    @Test
    public void resultInterstitialLoadedFailedAndDismissed() {
        // While the history value is set, a load shows at random the toast and, 900 ms later, the
        // interstitial, and never the rate dialog.
        SharedPreferences history = RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE);
        history.edit().putInt("#148", 0).commit();
        // The result screen loads AdManager's interstitial; the blank ad's load arrives on the main looper.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra(ResultActivity.EXTRA_TEXT, "hello")).setup().get();
        // Idling delivers the ad load that the result screen started.
        ShadowLooper.idleMainLooper();
        ResultInterstitialListener listener = new ResultInterstitialListener(result);
        int toasts = ShadowToast.shownToastCount();
        // Because the toast appears at random, onInterstitialLoaded is called up to 100 times
        // until the toast count grows.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            listener.onInterstitialLoaded(null);
        }
        assertEquals("#147", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The last task scheduled on the main looper lies 900 ms after now; that is the delayed
        // interstitial show.
        assertEquals(900, shadowOf(result.getMainLooper()).getLastScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis());
        // Without it (-1), a load may show the rate dialog instead.
        history.edit().remove("#148").commit();
        // Up to 100 loads are tried until the rate dialog appears at random.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            listener.onInterstitialLoaded(null);
        }
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // A failed load must add exactly one ReportHelper log entry.
        int reports = ShadowLog.getLogsForTag("ReportHelper").size();
        listener.onInterstitialFailed(null, com.mopub.mobileads.MoPubErrorCode.NETWORK_NO_FILL);
        assertEquals(reports + 1, ShadowLog.getLogsForTag("ReportHelper").size());

        // Shown, the blank ad closes at once, and its dismissal opens the dialog screen.
        AdManager.getInstance(result).interstitialAd.show();
        // Idling runs the blank ad's close and dismissal, which starts the intent used to build
        // the dialog.
        ShadowLooper.idleMainLooper();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        assertEquals("#150", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
    }

    @Test
    public void serviceGoesToTheForegroundAndPostsItsStopTask() {
        ServiceController<BarCodeGen.QRCodeGen> service =
                Robolectric.buildService(BarCodeGen.QRCodeGen.class).create();
        // The posted StopServiceTask leaves the foreground, then looks the notification service up
        // under the placeholder name "#11055", gets null and fails before stopSelf.
        assertThrows(NullPointerException.class, () -> service.startCommand(0, 1));
        ShadowService shadow = shadowOf(service.get());
        // The service entered the foreground with notification id 1 and left it again, but never
        // stopped itself.
        assertEquals(1, shadow.getLastForegroundNotificationId());
        assertTrue(shadow.isForegroundStopped());
        assertFalse(shadow.isStoppedBySelf());
        // DeleteNotificationChannelTask swallows the same failure.
        service.destroy();
    }

    @Test
    public void processLifecycleFollowsTheActivities() throws Exception {
        // sInstance is private, so reflection is used to reach the singleton and reset its state.
        Field field = AppLifecycleRegistry.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        AppLifecycleRegistry owner = (AppLifecycleRegistry) field.get(null);
        // Other tests in this JVM leave activities running: start from a new process's counts.
        owner.startedActivities = owner.resumedActivities = 0;
        // With zero counters and both flags set, the lifecycle reads CREATED before any activity
        // runs.
        owner.resumeSent = owner.stopSent = true;
        Lifecycle lifecycle = owner.getLifecycle();
        assertEquals(Lifecycle.State.CREATED, lifecycle.getCurrentState());

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Setting up one activity lifts the process lifecycle to RESUMED.
        assertEquals(Lifecycle.State.RESUMED, lifecycle.getCurrentState());
        activity.pause();
        assertEquals(Lifecycle.State.STARTED, lifecycle.getCurrentState());
        activity.stop();
        // 600 ms after the stop the state is still STARTED; 200 ms later, 800 ms in total, the
        // delayed stop has moved it to CREATED, so the delay falls between 600 and 800 ms.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Lifecycle.State.STARTED, lifecycle.getCurrentState());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(Lifecycle.State.CREATED, lifecycle.getCurrentState());
    }
}
