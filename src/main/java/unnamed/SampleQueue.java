package unnamed;

/** Stands for the media engine's sample buffer (no samples are read here): counts what it holds. */
final class SampleQueue {
    int length;

    void discardToEnd() {
        length = 0;
    }
}
