/*
 * Implements LifecycleReporter.Listener and keeps the AppLifecycleRegistry it was built with.
 */
package unnamed;

final class ReporterListener implements LifecycleReporter.Listener {
    final AppLifecycleRegistry registry;

    ReporterListener(AppLifecycleRegistry registry) {
        this.registry = registry;
    }
}
