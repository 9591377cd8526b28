package unnamed;

/**
 * VideoView.set_volume: sets the volume of the video view the message names.
 */
final class SetVolumeCommand implements Command {
    final VideoView2 videoView;

    SetVolumeCommand(VideoView2 videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onMessage(AdMessage message) {
        if (videoView.isTargetOf(message))
            videoView.applyVolume(message);
    }
}
