// Stand-in for the media engine's disk cache: no files here, it only holds the spans it is given.
package com.google.android.exoplayer2.upstream.cache;

import java.util.HashSet;

import unnamed.CachedSpan;
import unnamed.SpanEvictor;

public class Cache {
    public final HashSet<CachedSpan> spans = new HashSet<>();
    private final SpanEvictor evictor;

    public Cache(SpanEvictor evictor) {
        this.evictor = evictor;
    }

    /** Removes a span and tells the evictor. */
    public void Kkkkkkkkkkkkkkkkkkkkkkkkk(CachedSpan span) throws CacheException {
        spans.remove(span);
        evictor.onSpanRemoved(span);
    }

    public static class CacheException extends java.io.IOException {
    }
}
