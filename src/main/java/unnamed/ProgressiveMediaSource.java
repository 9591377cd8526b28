/*
 * Builds playable periods for one URI and keeps the timeline that it publishes. Each period gets a
 * new data source, with the listener from prepareSourceInternal attached if one was given, and a
 * new set of extractors. Periods report duration and seekability through onSourceInfoRefreshed,
 * which publishes a new timeline only when either value changes.
 */
package unnamed;

import android.net.Uri;

/**
 * Creates {@link MediaPeriod}s that can load and play progressive streams.
 */
public final class ProgressiveMediaSource extends BaseMediaSource
        implements ProgressiveMediaPeriod.Listener {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;
    private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    private final String customCacheKey;
    private final int continueLoadingCheckIntervalBytes;
    private final Object tag;

    private long timelineDurationUs;
    private boolean timelineIsSeekable;
    private TransferListener transferListener;

    ProgressiveMediaSource(
            Uri uri,
            DataSource.Factory dataSourceFactory,
            ExtractorsFactory extractorsFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            String customCacheKey,
            int continueLoadingCheckIntervalBytes,
            Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.customCacheKey = customCacheKey;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        // Starts at the same value that onSourceInfoRefreshed treats as no known duration, so
        // preparing first publishes that value with seekable false.
        this.timelineDurationUs = -9223372036854775807L;
        this.tag = tag;
    }

    @Override
    public final void prepareSourceInternal(TransferListener mediaTransferListener) {
        transferListener = mediaTransferListener;
        // A timeline is published right away from the stored values, before any period has
        // reported.
        notifySourceInfoRefreshed(timelineDurationUs, timelineIsSeekable);
    }

    @Override
    public final MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        DataSource dataSource = dataSourceFactory.createDataSource();
        // The listener is null until prepareSourceInternal has run, and then nothing is attached.
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }

        return new ProgressiveMediaPeriod(
                uri,
                dataSource,
                extractorsFactory.createExtractors(),
                loadErrorHandlingPolicy,
                createEventDispatcher(id),
                this,
                allocator,
                customCacheKey,
                continueLoadingCheckIntervalBytes);
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) mediaPeriod;
        // Sample queues are discarded only for a prepared period; the loader, handler and callback
        // are released in every case.
        if (period.prepared) {
            for (SampleQueue sampleQueue : period.sampleQueues) {
                sampleQueue.discardToEnd();
            }
        }
        period.loader.release(period);
        // The null token removes every pending callback and message on the period's handler.
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
        period.eventDispatcher.mediaPeriodReleased();
    }

    @Override
    public final void releaseSourceInternal() {
        // Do nothing.
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        // Do nothing.
    }

    // ProgressiveMediaPeriod.Listener implementation.

    @Override
    public final void onSourceInfoRefreshed(long durationUs, boolean isSeekable) {
        // If we already have the duration from a previous source info refresh, use it.
        durationUs = durationUs == -9223372036854775807L ? timelineDurationUs : durationUs;
        // Example: the stored values are 5000000 and seekable; a report with no duration and
        // seekable true becomes 5000000, matches, and returns without publishing.
        if (timelineDurationUs == durationUs && timelineIsSeekable == isSeekable) {
            // Suppress no-op source info changes.
            return;
        }
        notifySourceInfoRefreshed(durationUs, isSeekable);
    }

    private void notifySourceInfoRefreshed(long durationUs, boolean isSeekable) {
        // Fields are updated first so the next comparison uses what was last published.
        timelineDurationUs = durationUs;
        timelineIsSeekable = isSeekable;
        refreshSourceInfo(new SourceInfoUpdate(timelineDurationUs, isSeekable, tag), null);
    }
}
