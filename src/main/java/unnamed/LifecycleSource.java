package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** A source of lifecycle events: androidx's LifecycleOwner. */
public interface LifecycleSource extends LifecycleOwner {
}
