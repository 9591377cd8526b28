package unnamed;

/** A single-period timeline: its duration (microseconds, or unknown), seekability and tag. */
public final class SourceInfoUpdate extends Timeline {
    public final long durationUs;
    public final boolean isSeekable;
    public final Object tag;

    public SourceInfoUpdate(long durationUs, boolean isSeekable, Object tag) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.tag = tag;
    }
}
