package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps the callbacks of those who prepared this source and the added event listeners; the
 * subclass prepares, creates periods and publishes timelines through refreshSourceInfo.
 */
public abstract class BaseMediaSource implements MediaPeriodId {
    private final ArrayList<Callback> callbacks = new ArrayList<>();
    private final LinkedHashMap<MediaSourceEventListener, Handler> listeners = new LinkedHashMap<>();
    private Timeline timeline;
    private Object manifest;

    public abstract void prepareSourceInternal(TransferListener transferListener);

    public abstract MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    /** Hook for sources with children: rethrows their errors. */
    public void start() throws IOException {
    }

    /** Hook for sources with children: releases them. */
    public void stop() {
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        start();
    }

    public void releaseSourceInternal() {
        stop();
    }

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener listener) {
        listeners.put(listener, handler);
    }

    @Override
    public final void removeEventListener(MediaSourceEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void prepareSource(Callback callback, TransferListener transferListener) {
        callbacks.add(callback);
        // The first caller prepares the source; later ones get the last timeline at once.
        if (callbacks.size() == 1) {
            prepareSourceInternal(transferListener);
        } else if (timeline != null) {
            callback.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    @Override
    public final void releaseSource(Callback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            timeline = null;
            manifest = null;
            releaseSourceInternal();
        }
    }

    protected final void refreshSourceInfo(Timeline timeline, Object manifest) {
        this.timeline = timeline;
        this.manifest = manifest;
        for (Callback callback : callbacks) {
            callback.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    protected final MediaSourceEventListener.EventDispatcher createEventDispatcher(MediaSource.MediaPeriodId id) {
        return getEventDispatcher(0, id);
    }

    protected final MediaSourceEventListener.EventDispatcher getEventDispatcher(MediaPeriodId.Options id) {
        return getEventDispatcher(0, id);
    }

    protected final MediaSourceEventListener.EventDispatcher getEventDispatcher(int windowIndex, MediaPeriodId.Options id) {
        return new MediaSourceEventListener.EventDispatcher(listeners, windowIndex, id);
    }
}
