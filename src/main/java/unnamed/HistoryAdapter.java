/*
 * Binds two parallel string lists to history rows in a RecyclerView. Each holder sends taps and
 * delete taps to itemListener, and long presses to ItemLongClickListener, by the row's position,
 * so callers act on indexes into these same lists.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.smart.scanner.R;

import java.util.List;

/** One row per entry of first: its text over the matching entry of second, and a delete control. */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ItemViewHolder> {
    private final LayoutInflater inflater;
    private final List<String> first;
    /**
     * Must hold at least as many entries as first, since binding any position reads both lists.
     */
    private final List<String> second;
    /**
     * Must be set before any row is tapped; the click lambdas call it without a null check.
     */
    AdapterCallback itemListener;

    HistoryAdapter(Context context, List<String> first, List<String> second) {
        inflater = LayoutInflater.from(context);
        this.first = first;
        this.second = second;
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView firstView;
        final TextView secondView;
        final View deleteView;

        ItemViewHolder(View view) {
            super(view);
            firstView = view.findViewById(R.id.item_first);
            secondView = view.findViewById(R.id.item_second);
            deleteView = view.findViewById(R.id.item_delete);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(inflater.inflate(R.layout.item_history, parent, false));
        // The position is read when the click happens, not when the holder is created, so it
        // reflects the row's current layout.
        holder.itemView.setOnClickListener(v -> itemListener.onItemClick(holder.getLayoutPosition()));
        holder.deleteView.setOnClickListener(v -> itemListener.onDelete(holder.getLayoutPosition()));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(holder, this));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.firstView.setText(first.get(position));
        holder.secondView.setText(second.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows first only: with 3 entries in first and 2 in second, binding position
        // 2 fails.
        return first.size();
    }
}
