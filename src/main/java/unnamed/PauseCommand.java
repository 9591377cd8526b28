package unnamed;

/**
 * VideoView.pause: pauses the video view the message names.
 */
final class PauseCommand implements Command {
    final VideoView2 videoView;

    PauseCommand(VideoView2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onMessage(AdMessage message) {
        if (videoView.isTargetOf(message))
            videoView.pause();
    }
}
