package unnamed;

/** Stands for the media engine's loading thread (nothing is loaded here): records its release. */
final class Loader {
    boolean released;

    void release(MediaPeriod period) {
        released = true;
    }
}
