package unnamed;

import android.os.Handler;

import java.io.IOException;

/**
 * A source of media periods as a composite source drives its children: listeners, preparation
 * with a timeline callback, release and error checks.
 */
public interface MediaPeriodId {

    /** Identifies a media period within a source. MediaSource.MediaPeriodId is the same id. */
    class Options {
        public final Object periodUid;

        public Options(Object periodUid) {
            this.periodUid = periodUid;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Options && periodUid.equals(((Options) other).periodUid);
        }

        @Override
        public int hashCode() {
            return periodUid.hashCode();
        }
    }

    /** Receives each timeline the source publishes. */
    interface Callback {
        void onSourceInfoRefreshed(MediaPeriodId source, Timeline timeline, Object manifest);
    }

    void addEventListener(Handler handler, MediaSourceEventListener listener);

    void removeEventListener(MediaSourceEventListener listener);

    void prepareSource(Callback callback, TransferListener transferListener);

    void releaseSource(Callback callback);

    void maybeThrowSourceInfoRefreshError() throws IOException;
}
