/*
 * Plays video through MediaPlayer on a TextureView placed inside an ad container, relays player
 * events and user touches as AdMessages, and carries out frame, visibility, seek and volume
 * commands read from incoming messages. The constructor registers the view as its own surface
 * listener; when the system supplies a texture, it is wrapped in a Surface and bound to the
 * player, which must already be assigned. onPrepared sets prepared and sends VideoView.on_ready,
 * and play, pause, applySeek and applyVolume return false until then. Progress and post-seek work
 * run as tasks on a single-thread executor, while onCompletion, onError and stopAndRelease set
 * completed, which later calls to play and stopAndRelease check.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.a;
import com.adcolony.sdk.h;
import com.adcolony.sdk.s;
import com.adcolony.sdk.u;

import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

/**
 * Implements the four MediaPlayer listeners and the surface texture listener on the view itself,
 * so one object receives both display and player callbacks and shares its flags between them.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
final class VideoView2 extends TextureView implements MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
    TextureView.SurfaceTextureListener {

    AdMessage pendingMessage;
    ProgressView progressView;
    ProgressBar progressBar;
    MediaPlayer mediaPlayer;
    AdContainerView container;
    FileInputStream inputStream;

    int videoWidth;
    int videoHeight;
    int frameHeight;
    int frameWidth;
    int frameY;
    int frameX;
    int countdown;
    float dimensionScale;
    float startScale;
    float sweepAngle;
    float scale;
    float ratioX;
    float ratioY;
    /**
     * Bounds used both for the arc and for placing the countdown text in ProgressView.onDraw.
     */
    RectF arcBounds;

    /**
     * Reused for every progress message; sendProgress overwrites the same keys each time instead
     * of building a new object.
     */
    JSONObject progressData;

    String adSessionId;
    String sourcePath;
    Paint textPaint;
    Paint arcPaint;
    int viewId;

    private int pausedPosition;

    boolean dataLoaded;
    boolean centerInParent;
    boolean progressViewEnabled;
    boolean enabled = true;
    boolean progressBarAdded;
    /**
     * When set, a newly supplied surface texture is refused and a destroyed one is released here
     * rather than kept.
     */
    boolean ownsSurfaceTexture;
    boolean playerReady;
    boolean paused;
    boolean completed;
    /**
     * Set in onPrepared and cleared in stopAndRelease; play, pause, applySeek and applyVolume
     * return false while it is false.
     */
    boolean prepared;
    boolean loaded;
    boolean streaming;

    long startTime;

    double elapsed;
    double duration;
    /**
     * A single-thread executor runs progress and playback tasks one at a time, in the order they
     * are submitted.
     */
    ExecutorService executor;

    SurfaceTexture surfaceTexture;
    Surface surface;

    AdMessage creationMessage;

    /**
     * The player and frame are not set here; mediaPlayer must be assigned before the surface
     * arrives, because onSurfaceTextureAvailable calls setSurface on it.
     */
    VideoView2(Context context, AdMessage message, int id, AdContainerView container) {
        super(context);

        arcBounds = new RectF();
        this.arcPaint = new Paint();
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressData = new JSONObject();
        this.executor = Executors.newSingleThreadExecutor();
        this.container = container;
        this.creationMessage = message;
        this.viewId = id;
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A null texture, or one that arrives once ownsSurfaceTexture is set, is logged and
        // ignored, so no Surface is created for the player.
        if (surface == null || ownsSurfaceTexture) {
            new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("Null texture provided by system's onSurfaceTextureAvailable or ")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk("MediaPlayer has been destroyed.")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkk);
            return;
        }
        // The texture is wrapped in a Surface because MediaPlayer.setSurface takes a Surface, not
        // a SurfaceTexture.
        this.surface = new Surface(surface);
        try {
            mediaPlayer.setSurface(this.surface);
        } catch (IllegalStateException e) {
            new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("IllegalStateException thrown when calling MediaPlayer.setSurface()")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkk);
            // A player in the wrong state cannot take the surface; this is reported as an ad
            // session error, and the view is marked completed.
            reportError();
        }
        // The texture is stored even when setSurface failed.
        this.surfaceTexture = surface;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Each surface callback stores the texture it is given, so surfaceTexture holds the latest
        // one the system handed over.
        this.surfaceTexture = surface;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surfaceTexture = surface;
        // Returning false tells TextureView not to release the texture, so the stored reference
        // stays usable; with ownsSurfaceTexture set, the texture is released here and true is
        // returned.
        if (!ownsSurfaceTexture)
            return false;
        surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int pointerIndex;
        h controller = a.Kkkkkkkkkkkkkkkkkkkkkkkkkk();
        AdSessionManager sessionManager = controller.Kkkkkkkkkkkkkkkkkkkkkkk();
        // Masking strips the pointer index bits, so a second finger going down reads as
        // ACTION_POINTER_DOWN whatever its index.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // Only the masked action is compared: down, up, move, cancel, pointer down and pointer up
        // are handled. Any other action returns false and the event is not consumed.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_POINTER_DOWN
                && action != MotionEvent.ACTION_POINTER_UP) {
            return false;
        }
        // Coordinates are truncated to whole pixels, and container coordinates add the frame
        // offset set by applyFrame; e.g. a touch at (30, 40) in a view framed at (100, 200) gives
        // container (130, 240).
        int x = (int)motionEvent.getX();
        int y = (int)motionEvent.getY();
        JSONObject touchData = new JSONObject();
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "view_id", this.viewId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "ad_session_id", this.adSessionId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "container_x", this.frameX + x);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "container_y", this.frameY + y);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "view_x", x);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "view_y", y);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "id", this.container.containerId);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                new AdMessage("AdContainer.on_touch_began", this.container.moduleId, touchData).send();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Unless the container keeps its current ad, the session for this view's
                // adSessionId is looked up and stored on the controller before the ended message
                // goes out.
                if (!this.container.keepCurrentAd) {
                    controller.Kkkkkkkkkkkkkkkkkkkk = sessionManager.adSessions.get(this.adSessionId);
                }
                new AdMessage("AdContainer.on_touch_ended", this.container.moduleId, touchData).send();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                new AdMessage("AdContainer.on_touch_moved", this.container.moduleId, touchData).send();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                new AdMessage("AdContainer.on_touch_cancelled", this.container.moduleId, touchData).send();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // index of the pointer that changed
                pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // Example: a second finger going down gives action 0x0105; masking with 0xff00
                // leaves 0x0100, and shifting by 8 gives index 1, so that finger's coordinates
                // replace the primary pointer's.
                s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "container_x", (int)motionEvent.getX(pointerIndex) + this.frameX);
                s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "container_y", (int)motionEvent.getY(pointerIndex) + this.frameY);
                s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "view_x", (int)motionEvent.getX(pointerIndex));
                s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "view_y", (int)motionEvent.getY(pointerIndex));
                new AdMessage("AdContainer.on_touch_began", this.container.moduleId, touchData).send();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Uses the same decoding as pointer down; a lifted secondary finger is reported as
                // a touch end with its own coordinates, and the current ad is updated as for
                // ACTION_UP.
                pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "container_x", (int)motionEvent.getX(pointerIndex) + this.frameX);
                s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "container_y", (int)motionEvent.getY(pointerIndex) + this.frameY);
                s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "view_x", (int)motionEvent.getX(pointerIndex));
                s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(touchData, "view_y", (int)motionEvent.getY(pointerIndex));
                if (!this.container.keepCurrentAd) {
                    controller.Kkkkkkkkkkkkkkkkkkkk = sessionManager.adSessions.get(this.adSessionId);
                }
                new AdMessage("AdContainer.on_touch_ended", this.container.moduleId, touchData).send();
                break;
            }
        }
        // Returns true for every handled action, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * Scales the video to the largest size that fits the frame while keeping its aspect ratio, by
     * taking the smaller of the width and height ratios. Example: a 1080 by 1920 frame and a 1280
     * by 720 video give ratios 0.84375 and 2.667, so 0.84375 is used and the view measures 1080 by
     * 607, with the height truncated from 607.5.
     */
    private void fitToAspect() {
        double widthRatio = (double)this.frameWidth / this.videoWidth;
        double heightRatio = (double)this.frameHeight / this.videoHeight;
        double ratio = widthRatio > heightRatio ? heightRatio : widthRatio;
        // With both video sizes still zero, the double division gives an infinite or NaN ratio and
        // the int casts yield 0, so the view measures 0 by 0 instead of throwing.
        int width = (int)(this.videoWidth * ratio);
        int height = (int)(this.videoHeight * ratio);
        new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("setMeasuredDimension to ").Kkkkkkkkkkkkkkkkkkkkkkkkkk(width).Kkkkkkkkkkkkkkkkkkkkkkkkkk(" by ").Kkkkkkkkkkkkkkkkkkkkkkkkkk(height)
                    .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkk);
        this.setMeasuredDimension(width, height);
        if (this.centerInParent) {
            // The cast requires the parent to use FrameLayout.LayoutParams; any other type throws
            // ClassCastException here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            // The margins are zeroed so the offsets from applyFrame do not push the video off
            // center.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 0, 0, 0);
            this.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement ignores the parent's specs and always takes the aspect-fitted size;
        // setMeasuredDimension inside fitToAspect satisfies the onMeasure contract.
        this.fitToAspect();
    }

    final void reportError() {
        JSONObject errorData = new JSONObject();
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(errorData, "id", this.adSessionId);
        new AdMessage("AdSession.on_error", this.container.moduleId, errorData).send();
        // Setting completed keeps stopAndRelease from calling stop and blocks the resume branch of
        // play.
        this.completed = true;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        this.reportError();
        new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("MediaPlayer error: " + what + "," + extra).Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkk);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.prepared = true;
        if (this.progressBarAdded) {
            // The loading progress bar is removed once the player is ready, but only if it had
            // been added.
            this.container.removeView(this.progressBar);
        }
        if (this.centerInParent) {
            // The real video dimensions are known only after preparation, so centered views are
            // refitted here using them.
            this.videoWidth = mediaPlayer.getVideoWidth();
            this.videoHeight = mediaPlayer.getVideoHeight();
            this.fitToAspect();
            new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("MediaPlayer getVideoWidth = ").Kkkkkkkkkkkkkkkkkkkkkkkkkk(mediaPlayer.getVideoWidth())
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkk);
            new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("MediaPlayer getVideoHeight = ").Kkkkkkkkkkkkkkkkkkkkkkkkkk(mediaPlayer.getVideoHeight())
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkk);
        }
        JSONObject readyData = new JSONObject();
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(readyData, "id", this.viewId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(readyData, "container_id", this.container.containerId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(readyData, "ad_session_id", this.adSessionId);
        new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("ADCVideoView is prepared").Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkkkk);
        new AdMessage("VideoView.on_ready", this.container.moduleId, readyData).send();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.completed = true;
        // Elapsed is set to the full duration so that the last progress message shows playback at
        // its end, e.g. elapsed 30000 of duration 30000.
        this.elapsed = this.duration;
        sendProgress();
    }

    /** Sends the view's position as VideoView.on_progress, as playback goes on and at its end. */
    void sendProgress() {
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(this.progressData, "id", this.viewId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(this.progressData, "container_id", this.container.containerId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(this.progressData, "ad_session_id", this.adSessionId);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(this.progressData, "elapsed", this.elapsed);
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(this.progressData, "duration", this.duration);
        new AdMessage("VideoView.on_progress", this.container.moduleId, this.progressData).send();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Post-seek playback work runs on the executor. A missing or shut-down executor means
        // nothing is submitted, and a shutdown that races the isShutdown check is caught as a
        // rejection and reported as an error.
        if (this.executor == null) {
            return;
        }
        if (!this.executor.isShutdown()) {
            try {
                this.executor.submit(new PlaybackTask(this));
            } catch (RejectedExecutionException e) {
                this.reportError();
            }
        }
    }

    /**
     * A shut-down executor rejects the task, and that rejection is reported as an error; the
     * resume branch of play checks isShutdown before calling here.
     */
    private void runOnExecutor() {
        ProgressTask progressTask = new ProgressTask(this);
        try {
            this.executor.submit(progressTask);
        } catch (RejectedExecutionException e) {
            this.reportError();
        }
    }

    final void stopAndRelease() {
        new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("MediaPlayer stopped and released.").Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkk);
        try {
            // stop is called only on a prepared player that has not completed and is still
            // playing.
            if (!this.completed && this.prepared && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("Caught IllegalStateException when calling stop on MediaPlayer")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkk);
        }
        if (this.progressBar != null) {
            this.container.removeView(this.progressBar);
        }
        this.completed = true;
        this.prepared = false;
        // Release comes last. With prepared now false, play, pause, applySeek and applyVolume
        // all return false from here on.
        this.mediaPlayer.release();
    }

    /**
     * When the shared flag is set, two cases start the player: a fresh start, which also launches
     * the progress task, or the resume of a paused, uncompleted video, which clears paused and
     * redraws the progress view.
     */
    final boolean play() {
        if (!this.prepared) {
            return false;
        }
        if (!this.paused && a.Kkkkkkkkkkkkkkkkkkkkkkkk) {
            this.mediaPlayer.start();
            this.runOnExecutor();
            new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("MediaPlayer is prepared - ADCVideoView play() called.")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkkkk);
        } else if (!this.completed && a.Kkkkkkkkkkkkkkkkkkkkkkkk) {
            this.mediaPlayer.start();
            this.paused = false;
            if (!this.executor.isShutdown()) {
                this.runOnExecutor();
            }
            if (this.progressView != null) {
                this.progressView.invalidate();
            }
        }
        // Returns true whenever the player is prepared, even if neither branch started playback;
        // drawing is turned back on in either case.
        this.setWillNotDraw(false);
        return true;
    }

    final boolean pause() {
        if (!this.prepared) {
            new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("ADCVideoView pause() called while MediaPlayer is not prepared.")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkk);
            return false;
        }
        // playerReady is a second guard beyond prepared; a pause without it is logged and refused.
        if (!this.playerReady) {
            new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("Ignoring ADCVideoView pause due to invalid MediaPlayer state.")
                        .Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkk);
            return false;
        }
        // Position and duration are read before pausing; e.g. pausing 12340 ms into a 30000 ms
        // clip stores those two values.
        this.pausedPosition = this.mediaPlayer.getCurrentPosition();
        this.duration = this.mediaPlayer.getDuration();
        this.mediaPlayer.pause();
        this.paused = true;
        new u.a().Kkkkkkkkkkkkkkkkkkkkkkkkkk("Video view paused").Kkkkkkkkkkkkkkkkkkkkkkkkkk(u.Kkkkkkkkkkkkkkkkkkkkkkkkk);
        return true;
    }

    /**
     * A message targets this view only when the view id, container id and session id all match;
     * optInt reads a missing key as 0, so a message without ids can match only a view and
     * container whose ids are 0.
     */
    boolean isTargetOf(AdMessage message) {
        JSONObject payload = message.payload;
        return payload.optInt("id") == this.viewId
                && payload.optInt("container_id") == this.container.containerId
                && payload.optString("ad_session_id").equals(this.container.adSessionId);
    }

    void applyFrame(AdMessage message) {
        JSONObject payload = message.payload;
        this.frameX = payload.optInt("x");
        this.frameY = payload.optInt("y");
        this.frameWidth = payload.optInt("width");
        this.frameHeight = payload.optInt("height");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.getLayoutParams();
        // The frame origin is applied as left and top margins, and the frame size replaces the
        // view's layout size.
        layoutParams.setMargins(this.frameX, this.frameY, 0, 0);
        layoutParams.width = this.frameWidth;
        layoutParams.height = this.frameHeight;
        this.setLayoutParams(layoutParams);
        if (this.progressViewEnabled && this.progressView != null) {
            // the progress indicator sits in the bottom-left corner of the container
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams((int)(this.scale * 4.0f),
                    (int)(this.scale * 4.0f));
            // Example: with scale 2.0 the indicator is 8 by 8 pixels, and in a container 1920 high
            // its top margin is 1912, so it ends at the container's bottom edge.
            progressParams.setMargins(0, this.container.containerHeight - (int)(this.scale * 4.0f), 0, 0);
            progressParams.gravity = Gravity.NO_GRAVITY;
            this.progressView.setLayoutParams(progressParams);
        }
    }

    void applyVisibility(AdMessage message) {
        // optBoolean reads a missing key as false, so a message without visible hides the view;
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        if (message.payload.optBoolean("visible")) {
            this.setVisibility(View.VISIBLE);
            if (this.progressViewEnabled && this.progressView != null) {
                this.progressView.setVisibility(View.VISIBLE);
            }
        } else {
            this.setVisibility(View.INVISIBLE);
            if (this.progressViewEnabled && this.progressView != null) {
                this.progressView.setVisibility(View.INVISIBLE);
            }
        }
    }

    boolean applySeek(AdMessage message) {
        if (!this.prepared) {
            return false;
        }
        // The completed flag is cleared first so that seeking back from the end lets play resume.
        if (this.completed) {
            this.completed = false;
        }
        this.pendingMessage = message;
        // time arrives in seconds and is converted to milliseconds for seekTo, while the duration
        // is divided down to whole seconds; e.g. a 30500 ms clip gives 30, so seeking to 30 marks
        // the video completed.
        int time = message.payload.optInt("time");
        int durationSeconds = this.mediaPlayer.getDuration() / 1000;
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.seekTo(time * 1000);
        if (durationSeconds == time) {
            this.completed = true;
        }
        return true;
    }

    boolean applyVolume(AdMessage message) {
        if (!this.prepared) {
            return false;
        }
        // A missing volume defaults to 0.0, which mutes the player.
        float volume = (float)message.payload.optDouble("volume", 0.0);
        AdColonyInterstitial interstitial = a.Kkkkkkkkkkkkkkkkkkkkkkkkkk().Kkkkkkkkkkkkkkkkkkkk;
        if (interstitial != null) {
            // The flag on the current interstitial is set when the volume is zero or below and
            // cleared otherwise; nothing is changed when there is no interstitial.
            interstitial.Kkkkkkkkkkkkkk = volume <= 0.0;
        }
        // The same value is applied to both the left and right channels.
        this.mediaPlayer.setVolume(volume, volume);
        JSONObject response = new JSONObject();
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(response, "success", true);
        // The success reply goes out only after the volume is applied; an unprepared player sends
        // no reply.
        message.reply(response).send();
        return true;
    }

    /**
     * Draws a countdown ring, an arc with a number in its middle, using the outer view's fields,
     * and keeps redrawing it.
     */
    final class ProgressView extends View {

        ProgressView(Context context) {
            super(context);
            // Views skip onDraw by default; clearing willNotDraw makes this one draw.
            this.setWillNotDraw(false);
            // setLayerType(LAYER_TYPE_SOFTWARE) looked up by reflection
            try {
                // If the reflective call fails for any reason, the exception is swallowed and the
                // view keeps its default layer type.
                this.getClass().getMethod("setLayerType", int.class, Paint.class).invoke(this, View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                return;
            }
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // 270 degrees is the top of the circle, so the arc grows clockwise from twelve o'clock
            // by sweepAngle.
            canvas.drawArc(VideoView2.this.arcBounds, 270.0f, VideoView2.this.sweepAngle, false, VideoView2.this.arcPaint);
            // The text baseline sits below the arc's center by 1.35 times the font's bottom
            // metric; e.g. a center y of 20 and a bottom of 4 give a baseline at 25.4.
            canvas.drawText(String.valueOf(VideoView2.this.countdown), VideoView2.this.arcBounds.centerX(), (float)((double)VideoView2.this.arcBounds.centerY() + (double)VideoView2.this.textPaint.getFontMetrics().bottom * 1.35), VideoView2.this.textPaint);
            // Invalidating from inside onDraw schedules another draw, so the ring repaints on
            // every frame while it is shown.
            this.invalidate();
        }
    }

}
