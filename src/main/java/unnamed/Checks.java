/*
 * Static guards that throw IllegalStateException when a condition is false, or
 * NullPointerException when a reference is null, and otherwise return the reference.
 */
package unnamed;

final class Checks {
    private Checks() {
    }

    static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
