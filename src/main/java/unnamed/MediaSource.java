package unnamed;

/** Holds the name under which createPeriod takes a period id. */
public interface MediaSource {

    /** The period id of {@link unnamed.MediaPeriodId.Options}, under the name createPeriod uses. */
    final class MediaPeriodId extends unnamed.MediaPeriodId.Options {
        public MediaPeriodId(Object periodUid) {
            super(periodUid);
        }
    }
}
