/*
 * Hosts a two-page ViewPager whose adapter builds a GenerateFragment for page 0 and a
 * HistoryFragment for page 1. Back presses go to IntentHelper.exitOnDoubleTap, and the default
 * finish is not called.
 */
package apps.smart.scanner.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apps.smart.scanner.R;
import unnamed.GenerateFragment;
import unnamed.HistoryFragment;
import unnamed.IntentHelper;

/** Two pages: generate a code, and the history of codes. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the history page, and getCount of 2 keeps
                // positions to 0 and 1.
                return position == 0 ? new GenerateFragment() : new HistoryFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void onBackPressed() {
        IntentHelper.exitOnDoubleTap(this);
    }
}
