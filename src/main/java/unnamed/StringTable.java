package unnamed;

/** Stand-in for the app's hidden string table (its data is not in the project): every entry reads "#" + index. */
public final class StringTable {

    public static String get(int index) {
        return "#" + index;
    }

    public static String getString(int index) {
        return get(index);
    }
}
