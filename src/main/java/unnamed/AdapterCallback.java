package unnamed;

import android.content.Intent;

import apps.smart.scanner.ui.ResultActivity;

/** The history rows' listener: a tap opens the result screen, delete removes the row. */
final class AdapterCallback {
    final HistoryFragment fragment;

    AdapterCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    void onItemClick(int position) {
        fragment.activity.startActivity(new Intent(fragment.activity, ResultActivity.class)
                .putExtra(ResultActivity.EXTRA_TEXT, fragment.firstItems.get(position)));
    }

    void onDelete(int position) {
        fragment.removeItem(position);
    }
}
