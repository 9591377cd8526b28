package unnamed;

/** Stand-in for the app's encoded strings (their data is not in the project): every entry reads "#" + index. */
public final class EncodedStrings {

    public static String decode(int index) {
        return "#" + index;
    }
}
