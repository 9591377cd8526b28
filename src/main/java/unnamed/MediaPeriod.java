package unnamed;

/** A period of media a source creates and releases. */
public interface MediaPeriod {
}
