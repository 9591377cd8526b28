package unnamed;

/**
 * VideoView.play: starts or resumes the video view the message names.
 */
final class PlayCommand implements Command {
    final VideoView2 videoView;

    PlayCommand(VideoView2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onMessage(AdMessage message) {
        if (videoView.isTargetOf(message))
            videoView.play();
    }
}
