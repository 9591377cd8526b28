package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;

/** Told of the cache's span changes; removes spans through the cache to keep it in bounds. */
public interface SpanEvictor {
    void onStartFile(Cache cache, long requiredSpace);

    void onSpanAdded(Cache cache, CachedSpan span);

    void onSpanRemoved(CachedSpan span);

    void onSpanTouched(Cache cache, CachedSpan oldSpan, CachedSpan newSpan);
}
