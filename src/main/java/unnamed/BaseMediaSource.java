/*
 * Reference-counts preparers. The first prepareSource starts the subclass, and the last
 * releaseSource clears the cached timeline and manifest and releases the subclass.
 * refreshSourceInfo caches the newest timeline and pushes it to every preparer, so a later
 * preparer gets it at once. Event dispatchers are built from the listener map, keyed by listener,
 * with the handler each is called on.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps the refresh listeners of those who prepared this source and the added event listeners;
 * the subclass prepares, creates periods and publishes timelines through refreshSourceInfo.
 */
public abstract class BaseMediaSource implements MediaSource {
    private final ArrayList<SourceInfoRefreshListener> refreshListeners = new ArrayList<>();
    /**
     * A LinkedHashMap keeps listeners in the order they were added; adding the same listener again
     * replaces its handler but keeps its place.
     */
    private final LinkedHashMap<MediaSourceEventListener, Handler> listeners = new LinkedHashMap<>();
    private Timeline timeline;
    private Object manifest;

    public abstract void prepareSourceInternal(TransferListener transferListener);

    public abstract MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    /** Hook for sources with children: rethrows their errors. */
    public void start() throws IOException {
    }

    /** Hook for sources with children: releases them. */
    public void stop() {
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // The refresh error check runs start, so a subclass with children rethrows their errors
        // here.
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
    public final void prepareSource(SourceInfoRefreshListener listener, TransferListener transferListener) {
        // Duplicates are kept, and remove takes out one occurrence at a time, so a listener
        // prepared twice needs two releaseSource calls before the source is released.
        refreshListeners.add(listener);
        // The first caller prepares the source; later ones get the last timeline at once.
        if (refreshListeners.size() == 1) {
            prepareSourceInternal(transferListener);
        } else if (timeline != null) {
            listener.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    @Override
    public final void releaseSource(SourceInfoRefreshListener listener) {
        refreshListeners.remove(listener);
        // Clearing timeline and manifest means the next first preparer starts the source afresh
        // instead of receiving stale data.
        if (refreshListeners.isEmpty()) {
            timeline = null;
            manifest = null;
            releaseSourceInternal();
        }
    }

    protected final void refreshSourceInfo(Timeline timeline, Object manifest) {
        this.timeline = timeline;
        this.manifest = manifest;
        // The loop walks the live list, so a listener that prepares or releases this source from
        // inside its callback would make the iterator throw.
        for (SourceInfoRefreshListener listener : refreshListeners) {
            listener.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    protected final MediaSourceEventListener.EventDispatcher createEventDispatcher(MediaPeriodId id) {
        // Both single-argument helpers use window index 0.
        return getEventDispatcher(0, id);
    }

    protected final MediaSourceEventListener.EventDispatcher getEventDispatcher(MediaPeriodId id) {
        return getEventDispatcher(0, id);
    }

    protected final MediaSourceEventListener.EventDispatcher getEventDispatcher(int windowIndex, MediaPeriodId id) {
        // Each call builds a new dispatcher over the current listeners for the given window and
        // period.
        return new MediaSourceEventListener.EventDispatcher(listeners, windowIndex, id);
    }
}
