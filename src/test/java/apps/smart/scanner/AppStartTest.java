/*
 * Checks startup. The splash starts nothing until the main looper has advanced two seconds; it
 * then starts MainActivity and finishes itself. The main activity built from that intent runs
 * under the ScannerApplication instance, and its pager holds exactly two pages: a GenerateFragment
 * followed by a HistoryFragment.
 */
package apps.smart.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import apps.smart.scanner.ui.MainActivity;
import apps.smart.scanner.ui.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GenerateFragment;
import unnamed.HistoryFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLeadsToMainActivityWithBothPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started during setup, so the hand-off is delayed rather than immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertSame(main.getApplication(), ScannerApplication.instance);
        // The pager's adapter count and the fragment manager's list are checked separately, so
        // both the page count and the created fragments and their order are verified.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof GenerateFragment);
        assertTrue(pages.get(1) instanceof HistoryFragment);
    }
}
