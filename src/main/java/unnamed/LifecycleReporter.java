package unnamed;

final class LifecycleReporter {

    /** Told of the process lifecycle; nothing calls it yet. */
    interface Listener {
    }
}
