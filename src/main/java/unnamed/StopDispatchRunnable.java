/*
 * A Runnable that asks the registry to send its stop event, which the registry does only when its
 * own idle check passes.
 */
package unnamed;

final class StopDispatchRunnable implements Runnable {
    final AppLifecycleRegistry registry;

    StopDispatchRunnable(AppLifecycleRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void run() {
        registry.dispatchStopIfIdle();
    }
}
