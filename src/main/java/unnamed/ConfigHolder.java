package unnamed;

import android.content.Context;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** The process's one holder of the trackers constraint controllers read. */
public final class ConfigHolder {
    private static ConfigHolder instance;

    /** The last network state published. */
    final BehaviorSubject<NetworkState> tracker = BehaviorSubject.create();

    static synchronized ConfigHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }
}
