package unnamed;

/** A cached range of one resource; a touch replaces it by a span with a newer timestamp. */
public final class CachedSpan {
    public final String key;
    public final long position;
    public final long length;
    public final long lastTouchTimestamp;

    public CachedSpan(String key, long position, long length, long lastTouchTimestamp) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }

    /** Orders by key, then by position. */
    public int compareWith(CachedSpan other) {
        int byKey = key.compareTo(other.key);
        return byKey != 0 ? byKey : Long.compare(position, other.position);
    }
}
