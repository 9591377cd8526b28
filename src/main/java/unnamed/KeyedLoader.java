/*
 * Composite media source that prepares child sources under distinct keys and reports each child's
 * source-info refresh to the subclass together with that key. It also re-emits each child's media
 * events through this source's own event dispatcher. prepareSourceInternal must run before any
 * prepareChildSource call, because that call requires the handler it creates. Each child is
 * registered with a refresh lambda and a KeyedListener, and stop hands those same objects back to
 * release and detach it before forgetting every key. Subclasses can remap period ids, drop events,
 * or shift media times through two overridable hooks.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;

public abstract class KeyedLoader<T> extends BaseMediaSource {
    /**
     * Stored at preparation and passed to every child's prepareSource, so children share this
     * source's transfer listener.
     */
    private TransferListener mediaTransferListener;
    /**
     * Created in prepareSourceInternal; prepareChildSource fails its null check if it is called
     * before that.
     */
    private Handler handler;
    /**
     * One entry per key; a key can be registered again only after stop clears the map.
     */
    private HashMap<T, KeyedLoader.Registration> registrations;

    /**
     * Keeps the exact listener instances given to a child, because stop must pass those same
     * objects back to release and detach it.
     */
    static final class Registration {
        public final MediaSource source;
        public final SourceInfoRefreshListener refreshListener;
        public final MediaSourceEventListener listener;

        public Registration(final MediaSource source, final SourceInfoRefreshListener refreshListener, final MediaSourceEventListener listener) {
            this.source = source;
            this.refreshListener = refreshListener;
            this.listener = listener;
        }
    }

    public KeyedLoader() {
        this.registrations = new HashMap<>();
    }

    /**
     * Time hook applied to a child event's start and end times; with this identity default,
     * adjustMediaLoadData returns the original load data object.
     */
    protected long adjustTime(final long value) {
        return value;
    }

    /**
     * Maps a child's period id to this source's id; returning null makes the child's listener drop
     * that event.
     */
    protected MediaPeriodId getMediaPeriodId(final T key, final MediaPeriodId mediaPeriodId) {
        return mediaPeriodId;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so child events registered with it are
     * delivered on that thread.
     */
    @Override
    public void prepareSourceInternal(final TransferListener mediaTransferListener) {
        this.mediaTransferListener = mediaTransferListener;
        this.handler = new Handler();
    }

    @Override
    public void start() throws IOException {
        // Rethrows the first child refresh error found; HashMap iteration order decides which
        // child is checked first.
        for (final KeyedLoader.Registration registration : this.registrations.values()) {
            registration.source.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public void stop() {
        for (final KeyedLoader.Registration registration : this.registrations.values()) {
            // Release uses the refresh listener stored at registration, the same object that was
            // passed to prepareSource.
            registration.source.releaseSource(registration.refreshListener);
            registration.source.removeEventListener(registration.listener);
        }
        // Clearing lets the same keys pass prepareChildSource's duplicate check again.
        this.registrations.clear();
    }

    protected final void prepareChildSource(T key, final MediaSource source) {
        // A key may be registered only once; a duplicate fails this state check before anything is
        // changed.
        Checks.checkState(!this.registrations.containsKey(key));
        // The lambda captures the key, so every refresh of this child reaches
        // onChildSourceInfoRefreshed tagged with it.
        final SourceInfoRefreshListener dispatch = (childSource, timeline, manifest) -> dispatch(key, childSource, timeline, manifest);
        final KeyedListener keyedListener = new KeyedListener(key);
        this.registrations.put(key, new Registration(source, dispatch, keyedListener));
        // The listener is attached before prepareSource so that events raised during preparation
        // are already forwarded.
        source.addEventListener(Checks.checkNotNull(this.handler), keyedListener);
        source.prepareSource(dispatch, this.mediaTransferListener);
    }

    protected abstract void onChildSourceInfoRefreshed(final T key, final MediaSource source, final Timeline timeline, final Object manifest);

    private void dispatch(final T key, final MediaSource source, final Timeline timeline, final Object manifest) {
        this.onChildSourceInfoRefreshed(key, source, timeline, manifest);
    }


    /**
     * Per-child forwarder: each callback first passes through shouldDispatch, then re-emits the
     * event on the current dispatcher, running load data through adjustMediaLoadData where an
     * event carries it.
     */
    final class KeyedListener implements MediaSourceEventListener
    {
        private final T key;
        private MediaSourceEventListener.EventDispatcher eventDispatcher;

        public KeyedListener(final T key) {
            // Starts with a dispatcher for no period; shouldDispatch replaces it as soon as an
            // event's window or period differs.
            this.eventDispatcher = KeyedLoader.this.getEventDispatcher(null);
            this.key = key;
        }

        @Override
        public final void onMediaPeriodCreated(final int windowIndex, final MediaPeriodId mediaPeriodId) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.mediaPeriodCreated();
            }
        }

        @Override
        public final void onMediaPeriodReleased(final int windowIndex, final MediaPeriodId mediaPeriodId) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.mediaPeriodReleased();
            }
        }

        @Override
        public final void onLoadStarted(final int windowIndex, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.loadStarted(loadEventInfo, this.adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override
        public final void onLoadCompleted(final int windowIndex, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.loadCompleted(loadEventInfo, this.adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override
        public final void onLoadCanceled(final int windowIndex, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.loadCanceled(loadEventInfo, this.adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override
        public final void onLoadError(final int windowIndex, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException error, final boolean wasCanceled) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.loadError(loadEventInfo, this.adjustMediaLoadData(mediaLoadData), error, wasCanceled);
            }
        }

        @Override
        public final void onReadingStarted(final int windowIndex, final MediaPeriodId mediaPeriodId) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.readingStarted();
            }
        }

        @Override
        public final void onUpstreamDiscarded(final int windowIndex, final MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.upstreamDiscarded(this.adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override
        public final void onDownstreamFormatChanged(final int windowIndex, final MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(windowIndex, mediaPeriodId)) {
                this.eventDispatcher.downstreamFormatChanged(this.adjustMediaLoadData(mediaLoadData));
            }
        }

        // Maps the child's period id and refreshes the dispatcher when the window or id changed.
        private boolean shouldDispatch(final int windowIndex, final MediaPeriodId childMediaPeriodId) {
            MediaPeriodId mediaPeriodId = null;
            // A null child id stays null and the event still goes out; only a non-null id that the
            // hook maps to null is dropped.
            if (childMediaPeriodId != null) {
                mediaPeriodId = KeyedLoader.this.getMediaPeriodId(this.key, childMediaPeriodId);
                if (mediaPeriodId == null) {
                    return false;
                }
            }
            // Example: the dispatcher was built for window 0 and an event arrives on window 1 with
            // the same id, so a window-1 dispatcher is made. Later window-1 events reuse it.
            if (this.eventDispatcher.windowIndex != windowIndex || !Util.areEqual(this.eventDispatcher.mediaPeriodId, mediaPeriodId)) {
                this.eventDispatcher = KeyedLoader.this.getEventDispatcher(windowIndex, mediaPeriodId);
            }
            return true;
        }

        private MediaSourceEventListener.MediaLoadData adjustMediaLoadData(final MediaSourceEventListener.MediaLoadData mediaLoadData) {
            // Example: a hook adding 1000 turns start 0 and end 5000 into 1000 and 6000, so a copy
            // is built; an identity hook returns the input unchanged.
            final long startTime = KeyedLoader.this.adjustTime(mediaLoadData.startTime);
            final long endTime = KeyedLoader.this.adjustTime(mediaLoadData.endTime);
            if (startTime == mediaLoadData.startTime && endTime == mediaLoadData.endTime) {
                return mediaLoadData;
            }
            // The copy keeps every other field and replaces only the two times.
            return new MediaSourceEventListener.MediaLoadData(mediaLoadData.loadTaskId,
                                                              mediaLoadData.dataSpec,
                                                              mediaLoadData.uri,
                                                              mediaLoadData.responseHeaders,
                                                              mediaLoadData.elapsedRealtimeMs,
                                                              startTime, endTime);
        }
    }

}
