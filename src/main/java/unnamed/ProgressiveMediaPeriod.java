package unnamed;

import android.net.Uri;
import android.os.Handler;

/**
 * Stands for the media engine's progressive period, which no served package offers in this
 * shape: it keeps its state and is released, but loads and decodes nothing.
 */
final class ProgressiveMediaPeriod implements MediaPeriod {

    /** Told when the period learns the media's duration and seekability. */
    interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable);
    }

    final MediaSourceEventListener.EventDispatcher eventDispatcher;
    final Handler handler = new Handler();
    final Loader loader = new Loader();
    SampleQueue[] sampleQueues = new SampleQueue[0];
    Listener callback;
    boolean prepared;
    boolean released;

    ProgressiveMediaPeriod(Uri uri, DataSource dataSource, Object[] extractors,
                           LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                           MediaSourceEventListener.EventDispatcher eventDispatcher, Listener listener,
                           Allocator allocator, String customCacheKey, int continueLoadingCheckIntervalBytes) {
        this.eventDispatcher = eventDispatcher;
        this.callback = listener;
        eventDispatcher.mediaPeriodCreated();
    }
}
