/*
 * Evicts the least recently touched cache spans once their total length would go over a byte
 * limit. Spans sit in a TreeSet ordered by this class's compare, oldest lastTouchTimestamp first,
 * and currentSize holds the sum of their lengths. The cache reports spans being added, removed and
 * touched. Adding a span or starting a file triggers evictUntilFits, which hands the oldest span
 * back to the cache.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.Comparator;
import java.util.TreeSet;

public final class LruCacheEvictor implements Comparator<CachedSpan>, SpanEvictor {
    private final long maxCacheBytes;
    private long currentSize;
    private final TreeSet<CachedSpan> lruSpans;

    @Override
    public final int compare(CachedSpan firstSpan, CachedSpan secondSpan) {
        // Equal timestamps fall back to compareWith so the TreeSet does not drop distinct spans as
        // duplicates. For timestamps 5 and 9 the result is -1, so 5 sorts first.
        return firstSpan.lastTouchTimestamp - secondSpan.lastTouchTimestamp == 0L ? firstSpan.compareWith(secondSpan) : (firstSpan.lastTouchTimestamp < secondSpan.lastTouchTimestamp ? -1 : 1);
    }

    public LruCacheEvictor(long maxCacheBytes) {
        this.maxCacheBytes = maxCacheBytes;
        lruSpans = new TreeSet<>(this);
    }

    @Override
    public final void onStartFile(Cache cache, long requiredSpace) {
        // A requiredSpace of -1 skips eviction before the file starts.
        if (requiredSpace != -1L) {
            evictUntilFits(cache, requiredSpace);
        }
    }

    @Override
    public final void onSpanAdded(Cache cache, CachedSpan span) {
        lruSpans.add(span);
        currentSize += span.length;
        evictUntilFits(cache, 0L);
    }

    @Override
    public final void onSpanRemoved(CachedSpan span) {
        lruSpans.remove(span);
        currentSize -= span.length;
    }

    @Override
    public final void onSpanTouched(Cache cache, CachedSpan oldSpan, CachedSpan newSpan) {
        // A touched span is removed and re-added so its new timestamp moves it to the newest end.
        onSpanRemoved(oldSpan);
        onSpanAdded(cache, newSpan);
    }

    private void evictUntilFits(Cache cache, long requiredSpace) {
        // The loop shrinks currentSize only through onSpanRemoved, so it runs until the size fits
        // or no spans are left.
        while (currentSize + requiredSpace > maxCacheBytes && !lruSpans.isEmpty()) {
            try {
                cache.Kkkkkkkkkkkkkkkkkkkkkkkkk(lruSpans.first());
            } catch (Cache.CacheException e) {
            }
        }
    }
}
