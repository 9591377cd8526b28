/*
 * Drives the whole app under Robolectric with native graphics. The splash hands off to the main
 * screen, text is typed and a code generated, the history tab's first created entry opens the
 * result screen, and a dialog is launched from there. After each stage, shot renders the window's
 * decor view into a bitmap and saves it as a PNG. open follows the intent the previous activity
 * started last and builds the next activity from it, so each stage depends on the one before it.
 */
package apps.smart.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apps.smart.scanner.ui.DialogActivity;
import apps.smart.scanner.ui.MainActivity;
import apps.smart.scanner.ui.ResultActivity;
import apps.smart.scanner.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start: runs the app as a user does and writes a PNG of each screen to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "1-splash");
        // The splash starts the main screen only after a delay, and advancing the main looper two
        // seconds runs it so open can find the intent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MainActivity main = (MainActivity) open(splash);
        shot(main, "2-generate");

        ((EditText) main.findViewById(R.id.inputText)).setText("Hello from the start");
        main.findViewById(R.id.generate_btn).performClick();
        // Generation finishes asynchronously. The loop polls up to 100 times 50 ms apart, about
        // five seconds, until the save button becomes visible, and idles the looper each round so
        // posted results run.
        for (int i = 0; i < 100 && main.findViewById(R.id.save).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        shot(main, "3-generated");

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.created_res_btn).performClick();
        ShadowLooper.idleMainLooper();
        shot(main, "4-history-created");

        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The history list must already hold at least one created entry; otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ResultActivity result = (ResultActivity) open(main);
        shot(result, "5-result");

        // The dialog is launched from the result activity, so that activity's next started intent
        // is the one open builds.
        DialogActivity.instance.launchDialog(result, "Hello from the start");
        shot(open(result), "6-dialog");
    }

    private static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent's component gives the class name, and asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws when width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
