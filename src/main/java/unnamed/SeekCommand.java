package unnamed;

/**
 * VideoView.seek_to_time: seeks the video view the message names.
 */
final class SeekCommand implements Command {
    final VideoView2 videoView;

    SeekCommand(VideoView2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onMessage(AdMessage message) {
        if (videoView.isTargetOf(message))
            videoView.applySeek(message);
    }
}
