/*
 * Drives AdContainerView and VideoView2 by sending AdMessages through the same delivery the ad
 * code uses and recording what is sent back. setUp gives each test a container with a fresh
 * session id, container id 3 and module id 2, registers the shared ad under that session and
 * clears ctl's current-ad field. msg builds payloads preset with that container and session so
 * id-filtering handlers accept them. on registers a recording listener per type. video creates a
 * 100 by 50 video view at 5,6 over a fake 3000 ms media file.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.View;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.a;
import com.adcolony.sdk.h;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The ad container and video view, driven through the AdColony stand-in's delivery. */
@RunWith(RobolectricTestRunner.class)
public class AdInternalsTest {
    /**
     * The six commands a video view registers with its container, in registration order. The
     * creation test compares commandNames against this list, and the playback test sends every
     * type to a wrong id.
     */
    static final String[] VIDEO = {"VideoView.play", "VideoView.set_bounds", "VideoView.set_visible",
            "VideoView.pause", "VideoView.seek_to_time", "VideoView.set_volume"};
    Context ctx = RuntimeEnvironment.getApplication();
    h ctl = a.Kkkkkkkkkkkkkkkkkkkkkkkkkk();
    AdContainerView c;
    /**
     * Registered under each test's session id, so touch tests can check that it becomes the
     * current ad and the volume test can read its flag.
     */
    AdColonyInterstitial ad = new AdColonyInterstitial();

    @Before
    public void setUp() {
        a.context = ctx;
        a.Kkkkkkkkkkkkkkkkkkkkkkkk = true;
        // A new session id per test: commands registered by earlier tests stay with the controller.
        c = new AdContainerView(ctx, "s" + System.nanoTime());
        // Container id 3 matches the container_id that msg puts in every payload, and module id 2
        // is what create_web_view replies echo back.
        c.containerId = 3;
        c.moduleId = 2;
        ctl.Kkkkkkkkkkkkkkkkkkkkkkk().adSessions.put(c.adSessionId, ad);
        // Cleared so the touch tests can tell whether an ACTION_UP made the session's ad current.
        ctl.Kkkkkkkkkkkkkkkkkkkk = null;
    }

    static List<AdMessage> on(String type) {
        // Some messages, such as video progress, arrive from another thread while await polls, so
        // the list must tolerate concurrent adds and reads.
        List<AdMessage> got = new CopyOnWriteArrayList<>();
        a.Kkkkkkkkkkkkkkkkkkkkkkkkk(type, got::add);
        return got;
    }

    AdMessage msg(String type, Object... kv) throws Exception {
        // Every payload starts with container_id 3 and the session id. The kv pairs are put
        // afterward, so a pair with the same key replaces those values.
        JSONObject o = new JSONObject().put("container_id", 3).put("ad_session_id", c.adSessionId);
        // kv alternates key and value; an odd count makes kv[i + 1] go out of bounds.
        for (int i = 0; i < kv.length; i += 2)
            o.put((String) kv[i], kv[i + 1]);
        return new AdMessage(type, 2, o);
    }

    static void await(List<?> list) throws Exception {
        // Polls up to 100 times 20 ms apart, about two seconds, then fails if nothing has arrived.
        for (int i = 0; i < 100 && list.isEmpty(); i++)
            Thread.sleep(20);
        assertFalse(list.isEmpty());
    }

    static MotionEvent touch(int action) {
        PointerCoords p = new PointerCoords(), q = new PointerCoords();
        p.x = 10;
        p.y = 20;
        q.x = 30;
        q.y = 40;
        // Two pointers with ids 0 and 1 sit at 10,20 and 30,40, and the action's pointer index
        // chooses which pair is reported.
        return MotionEvent.obtain(0, 0, action, 2, new int[]{0, 1}, new PointerCoords[]{p, q}, 0, 1, 1, 0, 0, 0, 0);
    }

    static JSONObject last(List<AdMessage> list) {
        // Returns the payload of the most recent message; throws if the list is empty, so callers
        // first make sure something arrived.
        return list.get(list.size() - 1).payload;
    }

    VideoView2 video() throws Exception {
        // Every data source the fake player sees reports a 3000 ms duration and zero preparation
        // delay, so preparation completes when the main looper next idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The path points to a file that exists. enable_progress adds a progress bar beside the
        // video until it is prepared.
        return c.createVideoView(msg("AdContainer.create_video_view", "id", 7, "x", 5, "y", 6, "width", 100,
                "height", 50, "enable_progress", true, "filepath", File.createTempFile("video", ".mp4").getPath()));
    }

    @Test
    public void containerTouchesSendMessagesAndPickCurrentAd() {
        List<AdMessage> began = on("AdContainer.on_touch_began"), moved = on("AdContainer.on_touch_moved"),
                ended = on("AdContainer.on_touch_ended"), cancelled = on("AdContainer.on_touch_cancelled");
        c.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
        c.onTouchEvent(touch(MotionEvent.ACTION_MOVE));
        c.onTouchEvent(touch(MotionEvent.ACTION_CANCEL));
        // With keepCurrentAd set, ACTION_UP still sends on_touch_ended but leaves the current ad
        // null; once it is cleared, the next UP makes the session's ad current.
        c.keepCurrentAd = true;
        c.onTouchEvent(touch(MotionEvent.ACTION_UP));
        assertNull(ctl.Kkkkkkkkkkkkkkkkkkkk);
        c.keepCurrentAd = false;
        c.onTouchEvent(touch(MotionEvent.ACTION_UP));
        assertSame(ad, ctl.Kkkkkkkkkkkkkkkkkkkk);
        for (List<AdMessage> l : Arrays.asList(began, moved, cancelled, ended))
            assertEquals("10,20,-1,3," + c.adSessionId, last(l).optInt("container_x") + "," + last(l).optInt("view_y")
                    + "," + last(l).optInt("view_id") + "," + last(l).optInt("id") + "," + last(l).optString("ad_session_id"));
        // A second finger (pointer index 1) reports its own coordinates.
        c.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
        c.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
        assertEquals(30, last(began).optInt("container_x"));
        assertEquals(40, last(began).optInt("view_y"));
        // Three ends were sent: the two ACTION_UPs and the pointer-up.
        assertEquals(3, ended.size());
        // The ended payload also carries plain x and y, 30 and 40 here for pointer 1.
        assertEquals(30, last(ended).optInt("x"));
        assertEquals(40, last(ended).optInt("y"));
    }

    @Test
    public void createsPreparesAndDestroysVideoView() throws Exception {
        List<AdMessage> ready = on("VideoView.on_ready");
        VideoView2 v = video();
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v.getLayoutParams();
        // Margins and size come directly from x 5, y 6, width 100 and height 50 in the create
        // message.
        assertEquals("5,6,100,50", p.leftMargin + "," + p.topMargin + "," + p.width + "," + p.height);
        assertEquals(View.INVISIBLE, v.getVisibility());
        // Before preparation the container holds the video view and its progress bar.
        assertEquals(2, c.getChildCount());
        assertEquals(Arrays.asList(VIDEO), c.commandNames);
        assertEquals(6, c.commands.size());
        // on_ready has to wait for preparation, which happens only when the main looper idles.
        assertTrue(ready.isEmpty());
        idleMainLooper();
        // Prepared: the progress bar goes and on_ready names the view.
        assertEquals(1, c.getChildCount());
        assertEquals(7, last(ready).optInt("id"));
        assertEquals(3, last(ready).optInt("container_id"));
        // A touch end on the video view also makes the session's ad the current one.
        List<AdMessage> ended = on("AdContainer.on_touch_ended");
        v.onTouchEvent(touch(MotionEvent.ACTION_UP));
        assertSame(ad, ctl.Kkkkkkkkkkkkkkkkkkkk);
        // The video view sits at x 5 and the touch is at 10 inside it, so container_x is 5 + 10 =
        // 15.
        assertEquals(15, last(ended).optInt("container_x"));
        // A matching id removes the view, shuts its executor down, clears prepared and returns
        // true. A second call with the same id returns false and logs the invalid id under the
        // AdColony tag.
        assertTrue(c.destroyVideoView(msg("VideoView.destroy", "id", 7)));
        assertEquals(0, c.getChildCount());
        assertTrue(v.executor.isShutdown());
        assertFalse(v.prepared);
        assertFalse(c.destroyVideoView(msg("VideoView.destroy", "id", 7)));
        assertTrue(ShadowLog.getLogsForTag("AdColony").stream()
                .anyMatch(l -> l.msg.equals("Message 'VideoView.destroy' sent with invalid id: 7")));
    }

    @Test
    public void createsWebViewsAndSendsSizeAndExposure() throws Exception {
        List<AdMessage> replies = on("AdContainer.create_web_view.reply"), size = on("MRAID.on_size_change"),
                exposure = on("AdContainer.on_exposure_change");
        AdWebView w = c.createWebView(msg("AdContainer.create_web_view", "id", 4, "width", 300, "height", 150));
        // A new web view is indexed under its id in both webViews and views and is added as a
        // child of the container.
        assertSame(w, c.webViews.get(4));
        assertSame(w, c.views.get(4));
        assertSame(c, w.getParent());
        // The reply carries the container's module id 2 and the web view's own MRAID module id.
        assertEquals(2, last(replies).optInt("module_id"));
        assertEquals(w.mraidModuleId, last(replies).optInt("mraid_module_id"));
        // A module web view is found by module id and rebound; an unknown module id gives nothing.
        w.moduleId = 9;
        ctl.Kkkkkkkkkkkkk.put(9, w);
        // With is_module set, no new view is built: the view registered under 9 in ctl's map is
        // returned and indexed under the new id 8.
        assertSame(w, c.createWebView(msg("AdContainer.create_web_view", "id", 8, "is_module", true, "module_id", 9)));
        assertSame(w, c.webViews.get(8));
        // A module reply gives module id 9 and -1 for mraid_module_id.
        assertEquals("9,-1", last(replies).optInt("module_id") + "," + last(replies).optInt("mraid_module_id"));
        // An unknown module id returns null and sends no reply, so the reply count stays at 2.
        assertNull(c.createWebView(msg("AdContainer.create_web_view", "is_module", true, "module_id", 99)));
        assertEquals(2, replies.size());

        // A null web view sends no size change.
        AdContainerView.sendSizeChange(c, 1, 2, null);
        assertTrue(size.isEmpty());
        w.width = 300;
        AdContainerView.sendSizeChange(c, 1, 2, w);
        // The pixel width is divided by the display scale; for example, 300 at scale 2.0 gives
        // 150.
        assertEquals((int) (300 / DisplayInfo.getScale()), last(size).optInt("width"));
        assertEquals("1,2,0," + c.adSessionId, last(size).optInt("x") + "," + last(size).optInt("y") + ","
                + last(size).optInt("app_orientation") + "," + last(size).optString("ad_session_id"));
        AdContainerView.sendExposureChange(c, 0.5f, 0.25);
        // Exposure is reported under the container id 3, with exposure and volume passed through
        // unchanged.
        assertEquals("3,0.5,0.25", last(exposure).optInt("id") + "," + last(exposure).optDouble("exposure")
                + "," + last(exposure).optDouble("volume"));
    }

    @Test
    public void videoCommandsActOnlyOnTheirViewAndProgressIsSent() throws Exception {
        VideoView2 v = video();
        idleMainLooper();
        List<AdMessage> volume = on("VideoView.set_volume.reply"), progress = on("VideoView.on_progress");
        ctl.Kkkkkkkkkkkkkkkkkkkk = ad;
        // No view has id 8, so play is ignored and the player stays stopped.
        msg("VideoView.play", "id", 8).send();
        assertFalse(v.mediaPlayer.isPlaying());
        msg("VideoView.play", "id", 7).send();
        assertTrue(v.mediaPlayer.isPlaying());
        // Progress reports arrive from the view's executor while playing, and each carries the
        // 3000 ms duration.
        await(progress);
        assertEquals(3000, last(progress).optInt("duration"));
        for (String type : VIDEO)
            msg(type, "id", 8, "x", 1, "visible", true, "time", 1).send();
        assertTrue(v.mediaPlayer.isPlaying());
        assertNull(v.pendingMessage);
        assertEquals(5, ((FrameLayout.LayoutParams) v.getLayoutParams()).leftMargin);
        assertEquals(View.INVISIBLE, v.getVisibility());
        assertTrue(volume.isEmpty());

        msg("VideoView.set_bounds", "id", 7, "x", 1, "y", 2, "width", 30, "height", 40).send();
        assertEquals(1, ((FrameLayout.LayoutParams) v.getLayoutParams()).leftMargin);
        // frameWidth follows the width from set_bounds.
        assertEquals(30, v.frameWidth);
        msg("VideoView.set_visible", "id", 7, "visible", true).send();
        assertEquals(View.VISIBLE, v.getVisibility());
        msg("VideoView.set_volume", "id", 7, "volume", 0).send();
        // A volume of 0 is answered with success and sets the flag on the session's ad.
        assertTrue(last(volume).optBoolean("success"));
        assertTrue(ad.Kkkkkkkkkkkkkk);
        msg("VideoView.pause", "id", 7).send();
        assertFalse(v.mediaPlayer.isPlaying());
        // Pause stops the player and sets paused.
        assertTrue(v.paused);
        // Resumed, it plays to the end; progress stops with the executor and is sent at completion.
        msg("VideoView.play", "id", 7).send();
        assertTrue(v.mediaPlayer.isPlaying());
        // With the executor shut down, periodic progress stops, so the last on_progress must come
        // from completion.
        v.executor.shutdown();
        assertTrue(v.executor.awaitTermination(1, TimeUnit.SECONDS));
        // Advancing the looper 3000 ms, the full duration, lets the fake player reach its end; the
        // final elapsed equals that duration.
        idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(v.completed);
        assertEquals(3000, last(progress).optInt("elapsed"));
    }

    @Test
    public void seekIsAnsweredAndPlayerErrorReported() throws Exception {
        VideoView2 v = video();
        idleMainLooper();
        List<AdMessage> seek = on("VideoView.seek_to_time.reply"), error = on("AdSession.on_error");
        // The seek reply is not sent at once; it needs the main looper to idle and the executor's
        // work to run.
        msg("VideoView.seek_to_time", "id", 7, "time", 1).send();
        assertTrue(seek.isEmpty());
        idleMainLooper();
        // Waiting on an empty submitted task gives the executor time to send the queued seek
        // reply.
        v.executor.submit(() -> { }).get();
        assertTrue(last(seek).optBoolean("success"));
        assertFalse(v.completed);
        // Seeking to the end marks the video completed.
        msg("VideoView.seek_to_time", "id", 7, "time", 3).send();
        assertTrue(v.completed);
        // A player error, with what 1 and extra 2, is reported as AdSession.on_error naming the
        // session id.
        shadowOf(v.mediaPlayer).invokeErrorListener(1, 2);
        assertEquals(c.adSessionId, last(error).optString("id"));
    }
}
