package unnamed;

import com.adcolony.sdk.s;

import org.json.JSONObject;

/**
 * Runs on the view's executor once a seek has completed: answers the seek message.
 */
final class PlaybackTask implements Runnable {
    final VideoView2 videoView;

    PlaybackTask(VideoView2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        JSONObject response = new JSONObject();
        s.Kkkkkkkkkkkkkkkkkkkkkkkkkk(response, "success", true);
        videoView.pendingMessage.reply(response).send();
    }
}
