/*
 * Holds the AdSessionManager it was built with, fixed for its lifetime.
 */
package unnamed;

final class ControllerHost {
    final AdSessionManager manager;

    ControllerHost(AdSessionManager manager) {
        this.manager = manager;
    }
}
