package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface MessageSink {
    void onMessage(String message);

    /**
     * Varargs, so callers may pass several WorkInfo values or none.
     */
    void onEvents(WorkInfo... workInfo);
}
