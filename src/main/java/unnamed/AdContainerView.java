/*
 * A FrameLayout that holds one ad session's child views, such as video and web views, each stored
 * by integer id in a type-specific map and also in the shared `views` map. Incoming messages are
 * matched to this container by container id and session id. The create methods build a child from
 * a message payload, add it to the layout, register it, and for video views add its command
 * handlers to `commands`. The destroy method takes a child out again. Touches on the container
 * itself, and the static size and exposure helpers, become JSON messages sent under `moduleId`.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.a;
import com.adcolony.sdk.ak;
import com.adcolony.sdk.h;
import com.adcolony.sdk.s;
import com.adcolony.sdk.u;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdContainerView extends FrameLayout {

    float currentExposure = 0.0f;
    double currentVolume = 0.0;
    long lastUpdateTime = 0;
    int updateCount = 0;
    int retryCount = 0;
    /**
     * Compared with a message's "container_id" and sent as "id" in touch and exposure messages.
     */
    int containerId;
    /**
     * Module id that every AdMessage built in this class is addressed to.
     */
    public int moduleId, containerWidth, containerHeight;
    /**
     * Filled in step with `commands` by createVideoView, so the name at index i belongs to the
     * handler at index i.
     */
    ArrayList<String> commandNames = new ArrayList<>();
    ArrayList<Command> commands = new ArrayList<>();
    VideoView videoView;
    Context context;
    /**
     * Set once at construction, matched against "ad_session_id" in messages, and used as the key
     * into the session manager's adSessions on touch release.
     */
    String adSessionId;
    private ViewRemover viewRemover;
    boolean ready, destroyed, keepCurrentAd, visible, interacted;
    /**
     * Every registered child by id, whatever its type; each create method puts into this map and
     * its type-specific map under the same id, and destroyVideoView removes from both.
     */
    HashMap
            <Integer, View>
            views = new HashMap<>();
    HashMap
            <Integer, AdSessionView>
            sessionViews = new HashMap<>();
    HashMap
            <Integer, AdOverlayView>
            overlayViews = new HashMap<>();
    public HashMap
            <Integer, AdWebView>
            webViews = new HashMap<>();
    HashMap
            <Integer, AdControllerView>
            controllerViews = new HashMap<>();
    HashMap
            <Integer, VideoView2>
            videoViews = new HashMap<>();
    HashMap
            <Integer, Boolean>
            viewFlags = new HashMap<>();

    /**
     * The black background shows wherever no child view covers the container.
     */
    AdContainerView(Context context, String ad_session_id) {
        super(context);
        this.context = context;
        adSessionId = ad_session_id;
        setBackgroundColor(Color.BLACK);
    }

    // Assigns the view remover and hands it every view already registered in this container.
    public final void setViewRemover(ViewRemover viewRemover) {
        this.viewRemover = viewRemover;
        removeViews(views);
    }

    /**
     * Does nothing until a remover is set or when the map is null; otherwise passes each entry's
     * view to the remover in map iteration order.
     */
    private void removeViews(Map<Integer, View> m) {
        if (viewRemover == null || m == null)
            return;

        for (Map.Entry<Integer, View> entry : m.entrySet())
            viewRemover.remove(entry.getValue());
    }

    /**
     * Null-safe single-view form of removeViews, for callers that release one child.
     */
    final void releaseView(View v) {
        if (viewRemover != null && v != null) {
            viewRemover.remove(v);
        }
    }

    /**
     * Both checks must pass. optInt gives 0 and optString gives "" for missing keys, so a payload
     * with no "container_id" matches only a container whose id is 0.
     */
    final boolean isForThisContainer(AdMessage message) {
        JSONObject jsonObject = message.payload;
        return jsonObject.optInt("container_id") == containerId &&
                jsonObject.optString("ad_session_id").equals(adSessionId);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits. For example, a second finger going down gives
        // action 0x0105, and 0x0105 & 0xFF = 5 = ACTION_POINTER_DOWN.
        int pureAction = event.getAction() & MotionEvent.ACTION_MASK;
        int pointerIndex;
        if (pureAction == MotionEvent.ACTION_DOWN || pureAction == MotionEvent.ACTION_UP ||
                pureAction == MotionEvent.ACTION_CANCEL || pureAction == MotionEvent.ACTION_MOVE ||
                pureAction == MotionEvent.ACTION_POINTER_DOWN || pureAction == MotionEvent.ACTION_POINTER_UP) {
            h adColony = a.Kkkkkkkkkkkkkkkkkkkkkkkkkk();
            AdSessionManager adSessionManager = adColony.Kkkkkkkkkkkkkkkkkkkkkkk();

            int x = (int) event.getX();
            int y = (int) event.getY();

            JSONObject touch_data = new JSONObject();
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "view_id", -1);
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "ad_session_id", adSessionId);
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "container_x", x);
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "container_y", y);
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "view_x", x);
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "view_y", y);
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "id", containerId);
            switch (pureAction) {
                case MotionEvent.ACTION_DOWN:
                    new AdMessage("AdContainer.on_touch_began", moduleId, touch_data).send();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    new AdMessage("AdContainer.on_touch_cancelled", moduleId, touch_data).send();
                    break;

                case MotionEvent.ACTION_MOVE:
                    new AdMessage("AdContainer.on_touch_moved", moduleId, touch_data).send();
                    break;

                case MotionEvent.ACTION_UP:
                    // Releasing a touch marks this session's ad as the current one
                    if (!keepCurrentAd)
                        adColony.Kkkkkkkkkkkkkkkkkkkk = adSessionManager
                                .adSessions.get(adSessionId);
                    new AdMessage("AdContainer.on_touch_ended", moduleId, touch_data).send();
                    break;

                // A secondary finger going down is reported as a new touch_began, with that
                // finger's coordinates overwriting the first pointer's.
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Worked example: (0x0105 & 0xFF00) >> 8 = 1, so the coordinates come from
                    // pointer index 1.
                    pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    x = (int) event.getX(pointerIndex);
                    y = (int) event.getY(pointerIndex);

                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "container_x", x);
                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "container_y", y);
                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "view_x", x);
                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "view_y", y);

                    new AdMessage("AdContainer.on_touch_began", moduleId, touch_data).send();
                    break;

                // A secondary finger lifting is reported as touch_ended with extra "x"/"y" keys.
                // It also does the same current-ad update as ACTION_UP.
                case MotionEvent.ACTION_POINTER_UP:
                    pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    x = (int) event.getX(pointerIndex);
                    y = (int) event.getY(pointerIndex);

                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "container_x", x);
                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "container_y", y);
                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "view_x", x);
                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "view_y", y);
                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "x", x);
                    s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touch_data, "y", y);

                    if (!keepCurrentAd)
                        adColony.Kkkkkkkkkkkkkkkkkkkk = adSessionManager
                                .adSessions.get(adSessionId);
                    new AdMessage("AdContainer.on_touch_ended", moduleId, touch_data).send();
                    break;
            }
            // Returning true for ACTION_DOWN is what makes Android deliver the rest of the gesture
            // (MOVE, UP) to this view.
            return true;
        } else
            return false;
    }

    /**
     * Never intercepts. Children see touches first, and this view's onTouchEvent runs only for
     * touches that no child consumes.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Builds a video child from the payload's frame, flags, source and video size. It adds the
     * child hidden at its x/y position, starts asynchronous preparation, registers six commands,
     * and stores the child under the payload "id". The view is returned and registered even when
     * preparing the player fails.
     */
    final VideoView2 createVideoView(AdMessage message) {
        JSONObject jsonObject = message.payload;
        int id = jsonObject.optInt("id");
        VideoView2 videoView2 = new VideoView2(context, message, id, this);

        // Every field below comes from the message stored on the new view, not from the local
        // `jsonObject` read above.
        jsonObject = videoView2.creationMessage.payload;
        videoView2.adSessionId = jsonObject.optString("ad_session_id");
        videoView2.frameX = jsonObject.optInt("x");
        videoView2.frameY = jsonObject.optInt("y");
        videoView2.frameWidth = jsonObject.optInt("width");
        videoView2.frameHeight = jsonObject.optInt("height");
        videoView2.progressViewEnabled = jsonObject.optBoolean("enable_timer");
        videoView2.progressBarAdded = jsonObject.optBoolean("enable_progress");
        videoView2.sourcePath = jsonObject.optString("filepath");
        videoView2.videoWidth = jsonObject.optInt("video_width");
        videoView2.videoHeight = jsonObject.optInt("video_height");

        // Display scale, used to size the progress bar
        a.Kkkkkkkkkkkkkkkkkkkkkkkkkk().Kkkkkkkkkkkkkkkkkkkkkk();
        videoView2.scale = DisplayInfo.getScale();

        new u.a()
                .Kkkkkkkkkkkkkkkkkkkkkkkkkk("Original video dimensions = ")
                .Kkkkkkkkkkkkkkkkkkkkkkkkkk(videoView2.videoWidth)
                .Kkkkkkkkkkkkkkkkkkkkkkkkkk("x")
                .Kkkkkkkkkkkkkkkkkkkkkkkkkk(videoView2.videoHeight)
                .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkkkk);

        videoView2.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams(
                videoView2.frameWidth,
                videoView2.frameHeight);
        // No gravity makes the margins count from the top-left corner, so x and y place the view
        // directly.
        layout_params.setMargins(videoView2.frameX,
                videoView2.frameY, 0, 0);
        layout_params.gravity = Gravity.NO_GRAVITY;
        // The child is added to its own `container` field rather than directly to `this`; the same
        // field receives the commands below.
        videoView2.container.addView(videoView2, layout_params);

        // The spinner is created only when "enable_progress" is set and a context is available;
        // otherwise `progressBar` stays unset.
        if (videoView2.progressBarAdded) {
            Context context = a.Kkkkkkkkkkkkkkkkkkkkkkkk();
            if (context != null) {
                videoView2.progressBar = new ProgressBar(context);
                // Sized in display-scaled pixels, for example scale 2.0 gives a 200 x 200 px
                // spinner centred in the container.
                int progressBarSize = (int)(100 * videoView2.scale);
                FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(progressBarSize, progressBarSize, Gravity.CENTER);
                videoView2.container.addView(videoView2.progressBar, progressBarParams);
            }
        }

        videoView2.mediaPlayer = new MediaPlayer();
        videoView2.prepared = false;

        try {
            // Any path not starting with "http" (so "https" URLs stream too) is opened as a local
            // file and passed by file descriptor. An empty or missing path throws
            // FileNotFoundException, which lands in the IOException handler.
            if (!videoView2.sourcePath.startsWith("http")) {
                videoView2.inputStream = new FileInputStream(videoView2.sourcePath);
                videoView2.mediaPlayer.setDataSource(videoView2.inputStream.getFD());
            } else {
                videoView2.streaming = true;
                videoView2.mediaPlayer.setDataSource(videoView2.sourcePath);
            }
            // The view itself is the error, prepared and completion listener, so readiness and
            // failures are reported through its callbacks after prepareAsync returns.
            videoView2.mediaPlayer.setOnErrorListener(videoView2);
            videoView2.mediaPlayer.setOnPreparedListener(videoView2);
            videoView2.mediaPlayer.setOnCompletionListener(videoView2);
            videoView2.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            new u.a()
                    .Kkkkkkkkkkkkkkkkkkkkkkkkkk("Failed to create/prepare MediaPlayer: ")
                    .Kkkkkkkkkkkkkkkkkkkkkkkkkk(e.toString())
                    .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkk);
            // Only IOException is caught here; after logging and reportError, creation continues
            // and the view is still registered.
            videoView2.reportError();
        }

        videoView2.container.commands.add(
                a.Kkkkkkkkkkkkkkkkkkkkkkkkk("VideoView.play", new PlayCommand(videoView2)));
        videoView2.container.commands.add(
                a.Kkkkkkkkkkkkkkkkkkkkkkkkk("VideoView.set_bounds", new SetBoundsCommand(videoView2)));
        videoView2.container.commands.add(
                a.Kkkkkkkkkkkkkkkkkkkkkkkkk("VideoView.set_visible", new SetVisibleCommand(videoView2)));
        videoView2.container.commands.add(
                a.Kkkkkkkkkkkkkkkkkkkkkkkkk("VideoView.pause", new PauseCommand(videoView2)));
        videoView2.container.commands.add(
                a.Kkkkkkkkkkkkkkkkkkkkkkkkk("VideoView.seek_to_time", new SeekCommand(videoView2)));
        videoView2.container.commands.add(
                a.Kkkkkkkkkkkkkkkkkkkkkkkkk("VideoView.set_volume", new SetVolumeCommand(videoView2)));

        videoView2.container.commandNames.add("VideoView.play");
        videoView2.container.commandNames.add("VideoView.set_bounds");
        videoView2.container.commandNames.add("VideoView.set_visible");
        videoView2.container.commandNames.add("VideoView.pause");
        videoView2.container.commandNames.add("VideoView.seek_to_time");
        videoView2.container.commandNames.add("VideoView.set_volume");

        // HashMap.put replaces any earlier child with the same id in both maps without releasing
        // it.
        videoViews.put(id, videoView2);
        views.put(id, videoView2);

        return videoView2;
    }

    /**
     * Returns false and reports the message type and id unless both maps held the id. If only one
     * map held it, that entry has already been removed by then. On success it stops the player,
     * shuts down the executor and detaches the view; the registered commands stay in place.
     */
    final boolean destroyVideoView(AdMessage message) {
        JSONObject jsonObject = message.payload;
        int id = jsonObject.optInt("id");
        View removedView = views.remove(id);
        VideoView2 removedVideoView = videoViews.remove(id);
        if (removedView == null || removedVideoView == null) {
            a.Kkkkkkkkkkkkkkkkkkkkkkkkkk().Kkkkkkkkkkkkkkkkkkkkkkk();
            AdSessionManager.reportError(message.type, String.valueOf(id));
            return false;
        }
        if (removedVideoView.mediaPlayer != null)
            removedVideoView.stopAndRelease();
        if (removedVideoView.surface != null)
            removedVideoView.ownsSurfaceTexture = true;
        removedVideoView.executor.shutdown();
        removeView(removedVideoView);

        return true;
    }

    /**
     * A module web view is an existing instance looked up by "module_id" and rebound to this
     * message and container. Otherwise a new one is built. On either failure, null is returned
     * with nothing registered and no reply. On success the view is registered and the reply
     * carries its module ids.
     */
    final AdWebView createWebView(AdMessage message) {
        JSONObject container_object = message.payload;
        int webview_id = container_object.optInt("id");
        boolean isModule = container_object.optBoolean("is_module");

        h adDisplay = a.Kkkkkkkkkkkkkkkkkkkkkkkkkk();
        AdWebView web;
        if (isModule) {
            web = adDisplay.Kkkkkkkkkkkkk.get(container_object.optInt("module_id"));

            if (web == null) {
                new u.a()
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk("Module WebView created with invalid id")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkk);
                return null;
            }

            web.bind(message, webview_id, -1, this);
            web.configure();
        } else {
            try {
                web = new AdWebView(context, message, webview_id, adDisplay.Kkkkkkkkkkkkkkkkkk().Kkkkkkkkkkkkkkkkkkkkkkkk(), this);
            } catch (RuntimeException e) {
                new u.a()
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(e.toString() + ": during WebView initialization.")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(" Disabling AdColony.")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkk);
                // A RuntimeException while constructing the web view triggers this library call
                // after logging, matching the "Disabling AdColony" text.
                AdColony.Kkkkkkkkkkkkkkkkkkkkkkkkkk();
                return null;
            }
        }

        webViews.put(webview_id, web);
        views.put(webview_id, web);
        JSONObject j = new JSONObject();
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(j, "module_id", web.moduleId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(j, "mraid_module_id", web.mraidModuleId);
        message.reply(j).send();

        return web;
    }

    /**
     * Sends nothing when webView is null. Width and height are divided by the display scale (1080
     * px at scale 3.0 gives 360), while x and y are sent exactly as passed.
     */
    static void sendSizeChange(AdContainerView container, int x, int y, AdWebView webView) {
        a.Kkkkkkkkkkkkkkkkkkkkkkkkkk().Kkkkkkkkkkkkkkkkkkkkkk();
        float scale = DisplayInfo.getScale();
        if (webView != null) {
            JSONObject size_data = new JSONObject();
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(size_data, "app_orientation",
                    ak.Kkkkkkkkkkkkkkkkkkk(ak.Kkkkkkkkkkkkkkkkkkkkk()));
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(size_data, "width", (int) (webView.width / scale));
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(size_data, "height", (int) (webView.height / scale));
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(size_data, "x", x);
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(size_data, "y", y);
            s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(size_data, "ad_session_id", container.adSessionId);
            new AdMessage("MRAID.on_size_change", container.moduleId, size_data).send();
        }
    }

    /**
     * Sends the container's own id as "id" together with the given exposure and volume, with no
     * range checks on either.
     */
    static void sendExposureChange(AdContainerView container, float exposure, double volume) {
        JSONObject exposure_data = new JSONObject();
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(exposure_data, "id", container.containerId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(exposure_data, "ad_session_id", container.adSessionId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(exposure_data, "exposure", exposure);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(exposure_data, "volume", volume);
        new AdMessage("AdContainer.on_exposure_change", container.moduleId, exposure_data).send();
    }
}
