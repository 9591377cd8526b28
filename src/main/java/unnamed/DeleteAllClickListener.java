package unnamed;

import android.view.View;

/** Empties the history of the current mode. */
final class DeleteAllClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    DeleteAllClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearAll();
    }
}
