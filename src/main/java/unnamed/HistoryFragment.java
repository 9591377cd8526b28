/*
 * Shows stored history entries in a RecyclerView by loading three parallel string lists from
 * HistoryStore, reversing them for display and handing the first two to HistoryAdapter. The mode
 * field picks which set of store keys the reload, remove and clear paths use. onCreateView builds
 * the views and lists once, and setMenuVisibility reloads the lists each time the fragment turns
 * visible. removeItem and clearAll write changes back to the store and then call updateViews,
 * which toggles the empty state and refreshes the adapter. After onCreateView the lists are
 * changed in place rather than reassigned, because the adapter holds the same objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.smart.scanner.R;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

public final class HistoryFragment extends Fragment {
    TextView createdResBtn;
    TextView scannedResBtn;
    private FloatingActionButton deleteAllButton;

    /**
     * Holds firstItems and secondItems by reference; thirdItems is never passed to it.
     */
    private HistoryAdapter adapter;
    /**
     * Both are set in onCreate, and the application context, not the activity, is what the
     * adapter, layout manager and HistoryStore receive.
     */
    Activity activity;
    Context appContext;
    private TextView noResultView;
    private RecyclerView recyclerView;

    /**
     * The three lists stay index-aligned because removeItem deletes the same position from each,
     * so entry i of every list belongs to one record. Each is held newest first.
     */
    ArrayList<String> firstItems;
    ArrayList<String> secondItems;
    ArrayList<String> thirdItems;

    /**
     * 0 selects the first set of store keys in setMenuVisibility, removeItem and clearAll, and any
     * other value selects the second. It is package-private, so other classes in this package can
     * change it.
     */
    int mode = 0;

    /**
     * getActivity() returns the host here because a fragment is attached before onCreate runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
        appContext = activity.getApplicationContext();
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        noResultView = view.findViewById(R.id.noResultView);
        deleteAllButton = view.findViewById(R.id.deleteAll);
        scannedResBtn = view.findViewById(R.id.scanned_res_btn);
        createdResBtn = view.findViewById(R.id.created_res_btn);
        // The lists are created before the adapter so it receives these exact objects, and later
        // loads fill them in place.
        firstItems = new ArrayList<>();
        secondItems = new ArrayList<>();
        thirdItems = new ArrayList<>();
        adapter = new HistoryAdapter(appContext, firstItems, secondItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        recyclerView.setAdapter(adapter);
        // The initial load uses table entries 5, 6 and 7 whatever the value of mode.
        firstItems.addAll(
                HistoryStore.getInstance(appContext)
                        .getList(
                                StringTable.get(5)));
        Collections.reverse(firstItems);
        secondItems.addAll(
                HistoryStore.getInstance(appContext)
                        .getList(
                                StringTable.get(6)));
        Collections.reverse(secondItems);

        thirdItems.addAll(
                HistoryStore.getInstance(appContext)
                        .getList(
                                StringTable.get(7)));
        Collections.reverse(thirdItems);

        // Runs only after all three lists are filled, so the empty-state check sees the loaded
        // data.
        updateViews();
        adapter.itemListener =
                new AdapterCallback(this);
        scannedResBtn.setOnClickListener(
                new ScannedTabClickListener(this));
        createdResBtn.setOnClickListener(
                new CreatedTabClickListener(this));
        deleteAllButton.setOnClickListener(
                new DeleteAllClickListener(this));
        return view;
    }

    /**
     * The empty state follows firstItems alone, so either the list with its delete button shows or
     * the empty message does.
     */
    public final void updateViews() {
        if (firstItems.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            deleteAllButton.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each time this turns true, all three lists are rebuilt from the store. It reads the lists
     * and views created in onCreateView, so that method must have run first.
     */
    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // Clearing first makes the addAll calls below replace the contents rather than append
            // to the previous load.
            firstItems.clear();
            secondItems.clear();
            thirdItems.clear();
            if (mode == 0) {
                firstItems.addAll(
                        HistoryStore.getInstance(appContext)
                                .getList(
                                        StringTable.get(32)));
                secondItems.addAll(
                        HistoryStore.getInstance(appContext)
                                .getList(
                                        StringTable.get(33)));
                thirdItems.addAll(
                        HistoryStore.getInstance(appContext)
                                .getList(
                                        StringTable.get(34)));
            } else {
                firstItems.addAll(
                        HistoryStore.getInstance(appContext)
                                .getList(
                                        StringTable.get(35)));
                secondItems.addAll(
                        HistoryStore.getInstance(appContext)
                                .getList(
                                        StringTable.get(36)));
                thirdItems.addAll(
                        HistoryStore.getInstance(appContext)
                                .getList(
                                        StringTable.get(37)));
            }
            // Reversal runs once after either branch, turning stored oldest-first order into
            // display order.
            Collections.reverse(firstItems);
            Collections.reverse(secondItems);
            Collections.reverse(thirdItems);
            updateViews();
        }
    }

    /**
     * Deletes the entry at a display position from all three lists and saves each list back.
     * position must be below the size of every list, or remove throws IndexOutOfBoundsException.
     * Example: display [c, b, a], stored [a, b, c], with position 0 removes c, saves [a, b] and
     * leaves [b, a] shown.
     */
    void removeItem(int position) {
        // Lists are shown newest first but stored oldest first, so each one is
        // reversed before saving and restored afterwards.
        if (mode == 0) {
            // For each list, null is written under one key before the reversed list is saved under
            // the next key in the table.
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(14), null);
            firstItems.remove(position);
            Collections.reverse(firstItems);
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(15), firstItems);
            // The second reverse returns the list object the adapter shows to display order before
            // updateViews refreshes it.
            Collections.reverse(firstItems);
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(16), null);
            secondItems.remove(position);
            Collections.reverse(secondItems);
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(17), secondItems);
            Collections.reverse(secondItems);
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(18), null);
            thirdItems.remove(position);
            Collections.reverse(thirdItems);
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(19), thirdItems);
            Collections.reverse(thirdItems);
            updateViews();
            // Returns so the second-key branch below runs only when mode is not 0.
            return;
        }
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(20), null);
        firstItems.remove(position);
        Collections.reverse(firstItems);
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(21), firstItems);
        Collections.reverse(firstItems);
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(22), null);
        secondItems.remove(position);
        Collections.reverse(secondItems);
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(23), secondItems);
        Collections.reverse(secondItems);
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(24), null);
        thirdItems.remove(position);
        Collections.reverse(thirdItems);
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(25), thirdItems);
        Collections.reverse(thirdItems);
        updateViews();
    }

    /**
     * Writes null under three keys for the current mode and empties the lists in place. Because
     * firstItems is then empty, updateViews shows the empty message and hides the list and delete
     * button.
     */
    void clearAll() {
        if (mode == 0) {
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(26), null);
            firstItems.clear();
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(27), null);
            secondItems.clear();
            HistoryStore.getInstance(appContext)
                    .putList(StringTable.get(28), null);
            thirdItems.clear();
            updateViews();
            return;
        }
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(29), null);
        firstItems.clear();
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(30), null);
        secondItems.clear();
        HistoryStore.getInstance(appContext)
                .putList(StringTable.get(31), null);
        thirdItems.clear();
        updateViews();
    }
}
