package unnamed;

import android.view.View;

/** The scanned tab: mode 0, then reload as when the page shows. */
final class ScannedTabClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    ScannedTabClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mode = 0;
        fragment.setMenuVisibility(true);
    }
}
