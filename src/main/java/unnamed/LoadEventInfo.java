package unnamed;

/** A load event's own details, forwarded unchanged beside its MediaLoadData. */
public final class LoadEventInfo {
}
