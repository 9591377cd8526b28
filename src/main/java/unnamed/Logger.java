package unnamed;

final class Logger {
    private static final Logger INSTANCE = new Logger();

    /** Android log tags hold at most 23 characters. */
    static String createTag(String name) {
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    static Logger get() {
        return INSTANCE;
    }
}
