/*
 * Exercises MainActivity's history page, ResultActivity and the IntentHelper utilities under
 * Robolectric. openHistory writes three index-aligned lists under "#35", "#36" and "#37" before
 * the activity starts, so the created tab loads them, then turns the pager to its second page.
 * click and idleMainLooper let posted UI work finish before each check. result builds a
 * ResultActivity from a single EXTRA_TEXT code, used by the result, copy/share and rate tests.
 * Actions, extras, schemes and permission names are compared exactly as the "#…" strings the code
 * passes on.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apps.smart.scanner.R;
import apps.smart.scanner.ui.MainActivity;
import apps.smart.scanner.ui.ResultActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryResultTest {
    /**
     * The application context, whose HistoryStore instance is written before the activity reads
     * it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** MainActivity on its history page, with the generate page's codes a then b stored. */
    private void openHistory() {
        // The store is filled before setupActivity so that the history page already sees the rows
        // when it is created.
        HistoryStore s = HistoryStore.getInstance(app);
        // The three lists are parallel: index 0 is code "a" at time "t1" with type "0", and index
        // 1 is "b" at "t2".
        s.putList("#35", Arrays.asList("a", "b"));
        s.putList("#36", Arrays.asList("t1", "t2"));
        s.putList("#37", Arrays.asList("0", "0"));
        main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // Lets the page switch and the adapter's first binding run before any row is read.
        ShadowLooper.idleMainLooper();
    }

    private void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getChildAt returns null past the last row, which the delete test relies on.
     */
    private View row(int i) {
        return ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The intent carries only EXTRA_TEXT; the activity works out the code's type itself.
     */
    private static ResultActivity result(String code) {
        return Robolectric.buildActivity(ResultActivity.class, new Intent()
                .putExtra(ResultActivity.EXTRA_TEXT, code)).setup().get();
    }

    @Test
    public void historyShowsCodesNewestFirstPerTab() {
        openHistory();
        // The page opens on the scanned tab, which has none
        assertEquals(View.VISIBLE, main.findViewById(R.id.noResultView).getVisibility());
        // Switching to the created tab replaces the empty view with the two seeded rows.
        click(main.findViewById(R.id.created_res_btn));
        assertEquals(View.GONE, main.findViewById(R.id.noResultView).getVisibility());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildCount());
        // Stored oldest first as a, b but shown reversed, so row 0 is "b" with its time "t2".
        assertEquals("b", text(row(0), R.id.item_first));
        assertEquals("t2", text(row(0), R.id.item_second));
        assertEquals("a", text(row(1), R.id.item_first));
        click(main.findViewById(R.id.scanned_res_btn));
        assertEquals(View.VISIBLE, main.findViewById(R.id.noResultView).getVisibility());
    }

    @Test
    public void rowDeleteAndDeleteAll() {
        openHistory();
        click(main.findViewById(R.id.created_res_btn));
        // Deleting row 0 removes "b", the newest code.
        click(row(0).findViewById(R.id.item_delete));
        assertEquals("a", text(row(0), R.id.item_first));
        // Only one row is left, so index 1 has no child.
        assertNull(row(1));
        // removeItem saves what is left, oldest first, under the keys its mode writes
        assertEquals(Arrays.asList("t1"), HistoryStore.getInstance(app).getList("#23"));
        // Delete-all clears the created list; the empty view returns and the list view is hidden.
        click(main.findViewById(R.id.deleteAll));
        assertEquals(View.VISIBLE, main.findViewById(R.id.noResultView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void rowTapOpensResult() {
        openHistory();
        click(main.findViewById(R.id.created_res_btn));
        // Row 1 is "a" because the rows are shown newest first.
        click(row(1));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("a", i.getStringExtra(ResultActivity.EXTRA_TEXT));
    }

    @Test
    public void resultShowsTypeTextAndChoices() {
        ResultActivity r = result("+15551234567");
        // ResultActivity.current points at the latest created instance.
        assertSame(r, ResultActivity.current);
        assertEquals("Phone number", text(r.getWindow().getDecorView(), R.id.result_type));
        assertEquals("+15551234567", text(r.getWindow().getDecorView(), R.id.result_text));
        ViewGroup actions = r.findViewById(R.id.result_actions);
        // A phone code gets exactly two action buttons.
        assertEquals(2, actions.getChildCount());
        // Once the permission named "#487" is granted, the number's intent starts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("#487");
        // The first action starts an intent whose data URI has the scheme "#489" and the number as
        // its scheme-specific part.
        actions.getChildAt(0).performClick();
        Intent i = shadowOf(r).getNextStartedActivity();
        assertEquals("#488", i.getAction());
        assertEquals("#489", i.getData().getScheme());
        assertEquals("+15551234567", i.getData().getSchemeSpecificPart());
        // The second action starts for a result with request code 100 and carries the number in
        // extra "#494".
        actions.getChildAt(1).performClick();
        ShadowActivity.IntentForResult f = shadowOf(r).getNextStartedActivityForResult();
        assertEquals(100, f.requestCode);
        assertEquals("#490", f.intent.getAction());
        assertEquals("+15551234567", f.intent.getStringExtra("#494"));
    }

    @Test
    public void copyAndShare() {
        ResultActivity r = result("hello world");
        // The count is taken before the copy attempt so that the test can show no toast was added.
        int toasts = ShadowToast.shownToastCount();
        // "#481" names no system service: there is no clipboard, so copy fails before its toast
        assertThrows(NullPointerException.class, () -> r.findViewById(R.id.result_copy).performClick());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Share needs no system service, so it goes through where copy failed.
        r.findViewById(R.id.result_share).performClick();
        Intent i = shadowOf(r).getNextStartedActivity();
        assertEquals("#466", i.getAction());
        assertEquals("#468", i.getType());
        assertEquals("hello world", i.getStringExtra("#467"));
    }

    @Test
    public void classifyTextByPlatformPatterns() {
        assertEquals(ResultTypes.TYPE_URL, IntentHelper.classifyText("https://example.com").type);
        ClassifiedText phone = IntentHelper.classifyText("+15551234567");
        assertEquals(ResultTypes.TYPE_PHONE, phone.type);
        assertEquals("+15551234567", phone.text);
        assertEquals(ResultTypes.TYPE_EMAIL, IntentHelper.classifyText("me@example.com").type);
        ClassifiedText plain = IntentHelper.classifyText("hello world");
        assertEquals(ResultTypes.TYPE_TEXT, plain.type);
        assertEquals("hello world", plain.text);
        // A null input still yields a ClassifiedText object, whose text is null.
        assertNull(IntentHelper.classifyText(null).text);
    }

    @Test
    public void openActionBranches() {
        // A bare Activity suffices; openAction needs only a context that can start intents.
        Activity a = Robolectric.setupActivity(Activity.class);
        IntentHelper.openAction(a, "https://example.com", "https://example.com",
                ResultTypes.TYPE_URL, ResultTypes.ACTION_SEARCH);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("#485", i.getAction());
        assertEquals("https://example.com", i.getDataString());
        // Plain text with action 0 starts an intent carrying the text in extra "#484".
        IntentHelper.openAction(a, "hi", "hi", ResultTypes.TYPE_TEXT, 0);
        assertEquals("hi", shadowOf(a).getNextStartedActivity().getStringExtra("#484"));
        // An e-mail code without the markers, and a call without its permission: nothing starts
        IntentHelper.openAction(a, "me@example.com", "me@example.com",
                ResultTypes.TYPE_EMAIL, ResultTypes.ACTION_SEARCH);
        // The phone call is dropped because no permission has been granted yet.
        IntentHelper.openAction(a, "123", "123", ResultTypes.TYPE_PHONE, ResultTypes.ACTION_MAIL_TO);
        IntentHelper.openAction(a, "hello", "hello", ResultTypes.TYPE_PRODUCT, ResultTypes.ACTION_MAIL_TO);
        // None of the three calls above queued an intent.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Once granted, the product code's call starts with its default address
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("#599");
        IntentHelper.openAction(a, "hello", "hello", ResultTypes.TYPE_PRODUCT, ResultTypes.ACTION_MAIL_TO);
        i = shadowOf(a).getNextStartedActivity();
        assertEquals("#600", i.getAction());
        // The product code does not go in the data; the default address "#587" does.
        assertEquals("#587", i.getData().getSchemeSpecificPart());
        // An unknown Wi-Fi type toasts; then "#578" gives no WifiManager, which ends in the failure toast
        IntentHelper.openAction(a, "WIFI:S:x;;", "WIFI:S:x;;", ResultTypes.TYPE_WIFI, 0);
        // The unknown-type toast was shown at some point, though it is not the latest.
        assertTrue(ShadowToast.showedToast("#577"));
        assertEquals("#583", ShadowToast.getTextOfLatestToast());
    }

    // Instrumented, IntentHelper reads the clock that idleMainLooper moves (it starts near 0)
    @Test
    @Config(instrumentedPackages = "unnamed")
    public void backTwiceWithinWindowFinishes() {
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        m.onBackPressed();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        m.onBackPressed();
        assertFalse(m.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void rateDialogFromResultInterstitial() {
        ResultActivity r = result("hello world");
        // The listener is built directly around r; no real ad is loaded.
        ResultInterstitialListener listener = new ResultInterstitialListener(r);
        // Each load picks its branch at random: the rate dialog comes within a few loads
        for (int n = 0; n < 60 && ShadowAlertDialog.getLatestAlertDialog() == null; n++) {
            // A null ad is enough; the loop stops as soon as any alert dialog exists, after at
            // most 60 tries.
            listener.onInterstitialLoaded(null);
        }
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts intent "#470", whose data is "#471" followed by the app's
        // package name.
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent i = shadowOf(r).getNextStartedActivity();
        assertEquals("#470", i.getAction());
        assertEquals("#471apps.smart.scanner", i.getDataString());
        IntentHelper.showRateDialog(r);
        d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button dismisses the dialog and leaves the activity running.
        click(d.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(d.isShowing());
        assertFalse(r.isFinishing());
        IntentHelper.showRateDialog(r);
        // The negative button finishes the activity.
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(r.isFinishing());
    }

    @Test
    public void appInfo() {
        // Reads the version name from the package info Robolectric builds for the app.
        assertEquals("1.0", IntentHelper.getVersionName(app));
        assertEquals("QR Codes", IntentHelper.getAppLabel(app, app.getPackageName()));
        // An empty package name gives the fallback label "#458".
        assertEquals("#458", IntentHelper.getAppLabel(app, ""));
        // "#455" gives no ActivityManager, so the fixed answer comes back
        assertEquals("#456", IntentHelper.getProcessName(app));
    }
}
