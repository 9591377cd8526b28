package unnamed;

import android.os.Handler;

import java.io.IOException;

/**
 * A source of media periods as a composite source drives its children: listeners, preparation
 * with a timeline listener, release and error checks.
 */
public interface MediaSource {

    /** Identifies a media period within a source. */
    class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof MediaPeriodId && periodUid.equals(((MediaPeriodId) other).periodUid);
        }

        @Override
        public int hashCode() {
            return periodUid.hashCode();
        }
    }

    /** Receives each timeline the source publishes. */
    interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }

    void addEventListener(Handler handler, MediaSourceEventListener listener);

    void removeEventListener(MediaSourceEventListener listener);

    void prepareSource(SourceInfoRefreshListener listener, TransferListener transferListener);

    void releaseSource(SourceInfoRefreshListener listener);

    void maybeThrowSourceInfoRefreshError() throws IOException;
}
