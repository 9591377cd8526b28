/*
 * Keeps string lists as JSON array text in the private "history" SharedPreferences file, behind
 * one shared instance tied to the application context. getList parses a key's array into a fresh
 * ArrayList, and putList serialises a list back, or removes the key for null. Callers append by
 * reading, changing and writing the whole list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** The app's one store of history lists (JSON arrays) and values, over SharedPreferences. */
public final class HistoryStore {
    private static HistoryStore instance;
    private final Context context;
    private final SharedPreferences prefs;

    private HistoryStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    public static synchronized HistoryStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt only when the given application context differs from the one it
        // holds.
        if (instance == null || instance.context != app) {
            instance = new HistoryStore(app);
        }
        return instance;
    }

    /** The stored list, oldest first; empty when absent. */
    public ArrayList<String> getList(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", giving an empty list; text that fails to parse as an
            // array throws JSONException and leaves the list empty.
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    /** A null list removes the key. */
    public void putList(String key, List<String> list) {
        if (list == null) {
            prefs.edit().remove(key).apply();
        } else {
            // apply writes to disk in the background, but a getList right after already sees the
            // new value in memory.
            prefs.edit().putString(key, new JSONArray(list).toString()).apply();
        }
    }

    /** -1 when absent. */
    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }
}
