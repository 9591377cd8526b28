package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** androidx's LifecycleRegistry for one owner. */
final class LifecycleEventRegistry extends LifecycleRegistry {

    LifecycleEventRegistry(LifecycleOwner owner) {
        super(owner);
    }
}
