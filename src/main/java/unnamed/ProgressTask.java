package unnamed;

/**
 * Runs on the view's executor while the video plays: sends its position every INTERVAL_MS until
 * the video is paused or completed or the executor is shut down.
 */
final class ProgressTask implements Runnable {
    static final long INTERVAL_MS = 200;
    final VideoView2 videoView;

    ProgressTask(VideoView2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        VideoView2 v = videoView;
        // The player has started, so pausing it is now valid.
        v.playerReady = true;
        while (!v.completed && !v.paused && !v.executor.isShutdown()) {
            // In milliseconds, as pause records the duration.
            v.elapsed = v.mediaPlayer.getCurrentPosition();
            v.duration = v.mediaPlayer.getDuration();
            v.sendProgress();
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
