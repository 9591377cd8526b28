package unnamed;

final class Util {
    private Util() {
    }

    /** Null-safe equality: two nulls are equal. */
    static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
