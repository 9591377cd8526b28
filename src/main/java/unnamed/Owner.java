/*
 * Holds a Listener, fixed at construction, whose onFinished it can signal.
 */
package unnamed;

final class Owner {
    final Listener listener;

    Owner(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onFinished();
    }
}
