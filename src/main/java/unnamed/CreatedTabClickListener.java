package unnamed;

import android.view.View;

/** The created tab: mode 1, then reload as when the page shows. */
final class CreatedTabClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    CreatedTabClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mode = 1;
        fragment.setMenuVisibility(true);
    }
}
