package unnamed;

/**
 * VideoView.set_bounds: moves and sizes the video view the message names.
 */
final class SetBoundsCommand implements Command {
    final VideoView2 videoView;

    SetBoundsCommand(VideoView2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onMessage(AdMessage message) {
        if (videoView.isTargetOf(message))
            videoView.applyFrame(message);
    }
}
