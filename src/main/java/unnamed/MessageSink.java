package unnamed;

import androidx.annotation.RestrictTo;
import androidx.work.impl.model.WorkSpec;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface MessageSink {
    void onMessage(String message);

    /**
     * Varargs, so callers may pass several WorkSpec values or none.
     */
    void onEvents(WorkSpec... workSpecs);
}
