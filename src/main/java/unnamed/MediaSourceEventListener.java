/*
 * Defines the callbacks a media source reports to, from a period's creation and release through
 * each load's start, completion, cancellation or error, to reading, discards and format changes.
 * EventDispatcher fixes one window index and period id; each of its event methods wraps the
 * matching callback in a lambda. post then queues that lambda on every registered listener's own
 * Handler, so callbacks run later on each listener's thread, not on the caller's.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Receives a source's period and load events, each with its window index and period id. */
public interface MediaSourceEventListener {

    void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId id);

    void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId id);

    void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data);

    void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data);

    void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data);

    void onLoadError(int windowIndex, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled);

    void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId id);

    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId id, MediaLoadData data);

    void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId id, MediaLoadData data);

    /** What was loaded and the media times it covers. */
    final class MediaLoadData {
        public final long loadTaskId;
        public final Object dataSpec;
        public final Uri uri;
        public final Map<String, List<String>> responseHeaders;
        public final long elapsedRealtimeMs;
        /**
         * The media times this load covers, passed through as given.
         */
        public final long startTime;
        public final long endTime;

        public MediaLoadData(long loadTaskId, Object dataSpec, Uri uri, Map<String, List<String>> responseHeaders,
                             long elapsedRealtimeMs, long startTime, long endTime) {
            this.loadTaskId = loadTaskId;
            this.dataSpec = dataSpec;
            this.uri = uri;
            this.responseHeaders = responseHeaders;
            this.elapsedRealtimeMs = elapsedRealtimeMs;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /** Posts events for one window and period to each listener of a source on its handler. */
    final class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        /**
         * Each listener maps to the Handler its events are posted on. The map is held by
         * reference, so a listener added to it later also receives later events.
         */
        private final Map<MediaSourceEventListener, Handler> listeners;

        EventDispatcher(Map<MediaSourceEventListener, Handler> listeners, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.listeners = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        private interface Event {
            void sendTo(MediaSourceEventListener listener);
        }

        /**
         * Nothing is delivered during the call: one event becomes one posted message per listener,
         * and messages posted to the same Handler arrive in call order.
         */
        private void post(Event event) {
            for (Map.Entry<MediaSourceEventListener, Handler> entry : listeners.entrySet()) {
                // Each iteration captures its own entry, so every posted lambda calls its own
                // listener.
                entry.getValue().post(() -> event.sendTo(entry.getKey()));
            }
        }

        public void mediaPeriodCreated() {
            // Each method below passes the windowIndex and mediaPeriodId fixed at construction, so
            // one dispatcher speaks for exactly one window and period.
            post(l -> l.onMediaPeriodCreated(windowIndex, mediaPeriodId));
        }

        public void mediaPeriodReleased() {
            post(l -> l.onMediaPeriodReleased(windowIndex, mediaPeriodId));
        }

        public void loadStarted(LoadEventInfo info, MediaLoadData data) {
            post(l -> l.onLoadStarted(windowIndex, mediaPeriodId, info, data));
        }

        public void loadCompleted(LoadEventInfo info, MediaLoadData data) {
            post(l -> l.onLoadCompleted(windowIndex, mediaPeriodId, info, data));
        }

        public void loadCanceled(LoadEventInfo info, MediaLoadData data) {
            post(l -> l.onLoadCanceled(windowIndex, mediaPeriodId, info, data));
        }

        public void loadError(LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
            // error and wasCanceled are captured as given and handed unchanged to every listener.
            post(l -> l.onLoadError(windowIndex, mediaPeriodId, info, data, error, wasCanceled));
        }

        public void readingStarted() {
            post(l -> l.onReadingStarted(windowIndex, mediaPeriodId));
        }

        public void upstreamDiscarded(MediaLoadData data) {
            post(l -> l.onUpstreamDiscarded(windowIndex, mediaPeriodId, data));
        }

        public void downstreamFormatChanged(MediaLoadData data) {
            post(l -> l.onDownstreamFormatChanged(windowIndex, mediaPeriodId, data));
        }
    }
}
