/*
 * Long-click handler for a history list item holding the row's holder and adapter; it returns
 * false on every path, so the long click is never consumed.
 */
package unnamed;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final HistoryAdapter.ItemViewHolder holder;
    final HistoryAdapter adapter;

    ItemLongClickListener(HistoryAdapter.ItemViewHolder holder, HistoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    final public boolean onLongClick(View view) {
        if (adapter.itemListener == null) return false;
        holder.getLayoutPosition();
        return false;
    }
}
