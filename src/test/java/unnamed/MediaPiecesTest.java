/*
 * Robolectric tests drive a progressive media source, a keyed loader that wraps child sources, and
 * an LRU cache evictor through their public calls, then check the results. Event listeners are
 * registered with a main-looper Handler, so a test that checks events must call idleMainLooper
 * before reading the shared events list. The events and transferListeners lists are per-test
 * fields filled by the Recorder and by the source factory, and the assertions read them after the
 * calls under test. The LRU test keeps the cache's span set by hand and calls the evictor's hooks
 * next to each change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.cache.Cache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {
    /**
     * Duration the source reports before any real one is known; the first test expects it in the
     * first timeline.
     */
    static final long UNSET = -9223372036854775807L;
    /**
     * Filled by the data-source factory built in source(), one entry per transfer listener handed
     * to it; the second test reads it to see when the prepare listener reaches new periods.
     */
    final List<Object> transferListeners = new ArrayList<>();
    final List<String> events = new ArrayList<>();
    /**
     * Prepare callback for tests that ignore timelines.
     */
    final MediaSource.SourceInfoRefreshListener none = (s, t, m) -> { };

    /**
     * Records creation and release as the word, window index and period uid (window 0 with uid "p"
     * gives "created 0p"), and load starts as start-end times; every other callback adds nothing,
     * so only these shape the list.
     */
    class Recorder implements MediaSourceEventListener {
        public void onMediaPeriodCreated(int w, MediaSource.MediaPeriodId id) { events.add("created " + w + id.periodUid); }
        public void onMediaPeriodReleased(int w, MediaSource.MediaPeriodId id) { events.add("released " + w + id.periodUid); }
        public void onLoadStarted(int w, MediaSource.MediaPeriodId id, LoadEventInfo i, MediaLoadData d) { events.add(d.startTime + "-" + d.endTime); }
        public void onLoadCompleted(int w, MediaSource.MediaPeriodId id, LoadEventInfo i, MediaLoadData d) { }
        public void onLoadCanceled(int w, MediaSource.MediaPeriodId id, LoadEventInfo i, MediaLoadData d) { }
        public void onLoadError(int w, MediaSource.MediaPeriodId id, LoadEventInfo i, MediaLoadData d, IOException e, boolean b) { }
        public void onReadingStarted(int w, MediaSource.MediaPeriodId id) { }
        public void onUpstreamDiscarded(int w, MediaSource.MediaPeriodId id, MediaLoadData d) { }
        public void onDownstreamFormatChanged(int w, MediaSource.MediaPeriodId id, MediaLoadData d) { }
    }

    static class Keyed extends KeyedLoader<String> {
        final List<String> refreshed = new ArrayList<>();
        /**
         * Records the key followed by the child's timeline tag, so child "a" with tag "A" adds
         * "aA".
         */
        protected void onChildSourceInfoRefreshed(String key, MediaSource child, Timeline t, Object o) { refreshed.add(key + ((SourceInfoUpdate) t).tag); }
        /**
         * Every forwarded media time is shifted down by 1000, so a load of 5000-8000 reaches
         * listeners as 4000-7000.
         */
        protected long adjustTime(long value) { return value - 1000; }
        public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator a, long p) { return null; }
        public void releasePeriod(MediaPeriod p) { }
    }

    ProgressiveMediaSource source(Object tag) {
        // Every source reads the same file URI; the tag comes back in its timelines, and its
        // transfer-listener supplier appends to transferListeners.
        return new ProgressiveMediaSource(Uri.parse("file:///v"), () -> transferListeners::add, () -> new Object[0], null, null, 1024, tag);
    }

    ProgressiveMediaPeriod period(ProgressiveMediaSource source) {
        // Period uid "p" is what the Recorder prints in its events.
        return (ProgressiveMediaPeriod) source.createPeriod(new MediaSource.MediaPeriodId("p"), null, 0);
    }

    @Test
    public void progressiveSourcePublishesOnlyRealChanges() {
        List<SourceInfoUpdate> timelines = new ArrayList<>();
        ProgressiveMediaSource source = source("tag");
        // Preparing publishes one timeline at once, before any refresh.
        source.prepareSource((s, t, m) -> timelines.add((SourceInfoUpdate) t), null);
        assertEquals(1, timelines.size());
        assertEquals(UNSET, timelines.get(0).durationUs);
        assertEquals("tag", timelines.get(0).tag);
        // This first refresh publishes a seekable timeline and the identical one after it is
        // dropped; the UNSET duration then keeps the known 5,000,000 with seekability unchanged,
        // so nothing is published, and the last call changes only seekability, giving a third
        // timeline of 5,000,000 that is not seekable.
        source.onSourceInfoRefreshed(5_000_000, true);
        source.onSourceInfoRefreshed(5_000_000, true);
        source.onSourceInfoRefreshed(UNSET, true);
        source.onSourceInfoRefreshed(UNSET, false);
        assertEquals(3, timelines.size());
        assertTrue(timelines.get(1).isSeekable);
        assertEquals(5_000_000, timelines.get(2).durationUs);
        assertEquals(false, timelines.get(2).isSeekable);
    }

    @Test
    public void progressiveSourceCreatesAndReleasesPeriods() {
        ProgressiveMediaSource source = source(null);
        source.addEventListener(new Handler(Looper.getMainLooper()), new Recorder());
        // Created before prepareSource, so no transfer listener reaches it.
        ProgressiveMediaPeriod early = period(source);
        assertTrue(transferListeners.isEmpty());
        TransferListener listener = new TransferListener() { };
        source.prepareSource(none, listener);
        ProgressiveMediaPeriod prepared = period(source);
        assertEquals(List.of(listener), transferListeners);
        // Both queues start at length 3; release is expected to empty only the prepared period's
        // queue and leave the unprepared one as it is.
        SampleQueue kept = new SampleQueue(), dropped = new SampleQueue();
        kept.length = dropped.length = 3;
        early.sampleQueues = new SampleQueue[] {kept};
        prepared.sampleQueues = new SampleQueue[] {dropped};
        prepared.prepared = true;
        source.releasePeriod(early);
        source.releasePeriod(prepared);
        assertEquals(3, kept.length);
        assertEquals(0, dropped.length);
        assertTrue(prepared.released && prepared.loader.released);
        assertNull(prepared.callback);
        // Listener calls are posted to the main looper, so events stay empty until it is idled;
        // then both creations come before both releases.
        idleMainLooper();
        assertEquals(List.of("created 0p", "created 0p", "released 0p", "released 0p"), events);
    }

    @Test
    public void keyedLoaderForwardsChildrenUntilStopped() {
        Keyed loader = new Keyed();
        loader.addEventListener(new Handler(Looper.getMainLooper()), new Recorder());
        loader.prepareSource(none, null);
        ProgressiveMediaSource a = source("A"), b = source("B");
        loader.prepareChildSource("a", a);
        loader.prepareChildSource("b", b);
        assertEquals(List.of("aA", "bB"), loader.refreshed);
        // A key already in use is refused while the loader is prepared.
        assertThrows(IllegalStateException.class, () -> loader.prepareChildSource("a", source("C")));
        // The last two arguments give start 5000 and end 8000, which pass through adjustTime
        // before the Recorder sees them.
        period(a).eventDispatcher.loadStarted(new LoadEventInfo(),
                new MediaSourceEventListener.MediaLoadData(1, null, null, null, 0, 5000, 8000));
        idleMainLooper();
        assertEquals(List.of("created 0p", "4000-7000"), events);
        // After release the loader no longer hears its children, so the refreshes and the period
        // creation below add nothing to refreshed or events.
        loader.releaseSource(none);
        a.onSourceInfoRefreshed(1, true);
        b.onSourceInfoRefreshed(1, true);
        period(b);
        idleMainLooper();
        assertEquals(2, loader.refreshed.size());
        assertEquals(2, events.size());
        // Release also frees the keys, so a can be prepared again and reports its timeline, still
        // tagged A, at once.
        loader.prepareChildSource("a", a);
        assertEquals("aA", loader.refreshed.get(2));
    }

    @Test
    public void lruEvictorEvictsOldestUntouchedFirst() {
        // The limit is 100, and each span below counts 40 toward it.
        LruCacheEvictor evictor = new LruCacheEvictor(100);
        Cache cache = new Cache(evictor);
        CachedSpan a = new CachedSpan("a", 0, 40, 1), b = new CachedSpan("b", 0, 40, 1);
        CachedSpan touched = new CachedSpan("a", 0, 40, 2), c = new CachedSpan("c", 0, 40, 3);
        for (CachedSpan span : List.of(a, b)) {
            cache.spans.add(span);
            evictor.onSpanAdded(cache, span);
        }
        cache.spans.remove(a);
        cache.spans.add(touched);
        // Touching a replaces it with a newer span, which leaves b as the oldest.
        evictor.onSpanTouched(cache, a, touched);
        cache.spans.add(c);
        // Adding c brings the total to 120, above 100, so the evictor removes b.
        evictor.onSpanAdded(cache, c);
        assertEquals(Set.of(touched, c), cache.spans);
        // A length of -1 adds nothing, so both spans stay and the total remains 80.
        evictor.onStartFile(cache, -1);
        assertEquals(2, cache.spans.size());
        // 80 plus 30 would make 110, so the oldest span, touched, is removed and only c is left.
        evictor.onStartFile(cache, 30);
        assertEquals(Set.of(c), cache.spans);
    }
}
