package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;

/**
 * Holds child sources keyed by T and forwards each child's events and timeline refreshes tagged
 * with that key.
 */
public abstract class KeyedLoader<T> extends BaseMediaSource {
    private TransferListener client;
    private Handler handler;
    private HashMap<T, KeyedLoader.Registration> registrations;

    /**
     * Keeps a child, its refresh callback and its listener together so stop() can release and
     * unregister all three.
     */
    static final class Registration {
        public final MediaPeriodId request;
        public final MediaPeriodId.Callback options;
        public final MediaSourceEventListener listener;

        public Registration(final MediaPeriodId request, final MediaPeriodId.Callback options, final MediaSourceEventListener listener) {
            this.request = request;
            this.options = options;
            this.listener = listener;
        }
    }

    public KeyedLoader() {
        this.registrations = new HashMap<>();
    }

    /**
     * Subclass hook for shifting media times in forwarded events; the default leaves them
     * unchanged.
     */
    protected long adjustTime(final long value) {
        return value;
    }

    /**
     * Subclass hook mapping a child's period id into this source's terms; returning null drops the
     * event.
     */
    protected MediaPeriodId.Options getMediaPeriodId(final T index, final MediaPeriodId.Options value) {
        return value;
    }

    @Override
    public void prepareSourceInternal(final TransferListener client) {
        this.client = client;
        // A no-argument Handler binds to the calling thread's Looper, so child events are
        // delivered on that thread. prepareChildSource requires this to have run first.
        this.handler = new Handler();
    }

    @Override
    public void start() throws IOException {
        // Rethrows the first child error found; HashMap iteration order decides which child that
        // is.
        for (final KeyedLoader.Registration original : this.registrations.values()) {
            original.request.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public void stop() {
        // Every child is released and unregistered before the map is cleared, so the same keys can
        // be prepared again afterwards.
        for (final KeyedLoader.Registration original : this.registrations.values()) {
            original.request.releaseSource(original.options);
            original.request.removeEventListener(original.listener);
        }
        this.registrations.clear();
    }

    protected final void prepareChildSource(T key, final MediaPeriodId source) {
        // A key holds at most one child at a time; preparing a duplicate fails the state check.
        Checks.checkState(!this.registrations.containsKey(key));
        final MediaPeriodId.Callback dispatch = (childSource, timeline, extra) -> dispatch(key, childSource, timeline, extra);
        final KeyedListener keyedListener = new KeyedListener(key);
        this.registrations.put(key, new Registration(source, dispatch, keyedListener));
        // The listener is attached before prepareSource so events raised during preparation are
        // already forwarded.
        source.addEventListener(Checks.checkNotNull(this.handler), keyedListener);
        source.prepareSource(dispatch, this.client);
    }

    protected abstract void onChildSourceInfoRefreshed(final T index, final MediaPeriodId key, final Timeline timeline, final Object o);

    /**
     * The key always comes from prepareChildSource's lambda, so the unchecked cast receives a T.
     */
    private void dispatch(final Object o, final MediaPeriodId key, final Timeline timeline, final Object o1) {
        this.onChildSourceInfoRefreshed((T) o, key, timeline, o1);
    }


    final class KeyedListener implements MediaSourceEventListener
    {
        private final T key;
        private MediaSourceEventListener.EventDispatcher callback;

        public KeyedListener(final T key) {
            // Starts with a dispatcher for no period; shouldDispatch replaces it once events
            // arrive for another window or id.
            this.callback = KeyedLoader.this.getEventDispatcher((MediaPeriodId.Options)null);
            this.key = key;
        }

        @Override
        public final void onMediaPeriodCreated(final int index, final MediaPeriodId.Options key) {
            if (this.shouldDispatch(index, key)) {
                this.callback.mediaPeriodCreated();
            }
        }

        @Override
        public final void onMediaPeriodReleased(final int n, final MediaPeriodId.Options options) {
            if (this.shouldDispatch(n, options)) {
                this.callback.mediaPeriodReleased();
            }
        }

        @Override
        public final void onLoadStarted(final int n, final MediaPeriodId.Options key, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(n, key)) {
                this.callback.loadStarted(loadEventInfo, this.adjustLoadEventInfo(mediaLoadData));
            }
        }

        @Override
        public final void onLoadCompleted(final int n, final MediaPeriodId.Options key, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(n, key)) {
                this.callback.loadCompleted(loadEventInfo, this.adjustLoadEventInfo(mediaLoadData));
            }
        }

        @Override
        public final void onLoadCanceled(final int n, final MediaPeriodId.Options key, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(n, key)) {
                this.callback.loadCanceled(loadEventInfo, this.adjustLoadEventInfo(mediaLoadData));
            }
        }

        @Override
        public final void onLoadError(final int n, final MediaPeriodId.Options key, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
            if (this.shouldDispatch(n, key)) {
                this.callback.loadError(loadEventInfo, this.adjustLoadEventInfo(mediaLoadData), ex, b);
            }
        }

        @Override
        public final void onReadingStarted(final int n, final MediaPeriodId.Options options) {
            if (this.shouldDispatch(n, options)) {
                this.callback.readingStarted();
            }
        }

        @Override
        public final void onUpstreamDiscarded(final int n, final MediaPeriodId.Options options, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(n, options)) {
                this.callback.upstreamDiscarded(this.adjustLoadEventInfo(mediaLoadData));
            }
        }

        @Override
        public final void onDownstreamFormatChanged(final int n, final MediaPeriodId.Options options, final MediaLoadData mediaLoadData) {
            if (this.shouldDispatch(n, options)) {
                this.callback.downstreamFormatChanged(this.adjustLoadEventInfo(mediaLoadData));
            }
        }

        // Maps the child's period id and refreshes the dispatcher when the window or id changed.
        private boolean shouldDispatch(final int n, final MediaPeriodId.Options mediaPeriodId) {
            // A null child id stays null, so window-level events are forwarded without mapping.
            MediaPeriodId.Options options = null;
            if (mediaPeriodId != null) {
                options = KeyedLoader.this.getMediaPeriodId(this.key, mediaPeriodId);
                if (options == null) {
                    return false;
                }
            }
            // Otherwise the existing dispatcher is reused and nothing is allocated.
            if (this.callback.windowIndex != n || !Util.areEqual(this.callback.mediaPeriodId, options)) {
                this.callback = KeyedLoader.this.getEventDispatcher(n, options);
            }
            return true;
        }

        private MediaSourceEventListener.MediaLoadData adjustLoadEventInfo(final MediaSourceEventListener.MediaLoadData mediaLoadData) {
            final long adjustTime = KeyedLoader.this.adjustTime(mediaLoadData.startTime);
            final long adjustTime2 = KeyedLoader.this.adjustTime(mediaLoadData.endTime);
            // With the default adjustTime this always returns the original object.
            if (adjustTime == mediaLoadData.startTime && adjustTime2 == mediaLoadData.endTime) {
                return mediaLoadData;
            }
            // For example, a subclass subtracting 1000 turns start 5000 and end 8000 into 4000 and
            // 7000; every other field is copied unchanged.
            return new MediaSourceEventListener.MediaLoadData(mediaLoadData.loadTaskId,
                                                              mediaLoadData.dataSpec,
                                                              mediaLoadData.uri,
                                                              mediaLoadData.responseHeaders,
                                                              mediaLoadData.elapsedRealtimeMs,
                                                              adjustTime, adjustTime2);
        }
    }

}
