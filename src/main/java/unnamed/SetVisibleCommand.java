package unnamed;

/**
 * VideoView.set_visible: shows or hides the video view the message names.
 */
final class SetVisibleCommand implements Command {
    final VideoView2 videoView;

    SetVisibleCommand(VideoView2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onMessage(AdMessage message) {
        if (videoView.isTargetOf(message))
            videoView.applyVisibility(message);
    }
}
