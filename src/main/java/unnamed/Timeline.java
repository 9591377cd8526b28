package unnamed;

/** What a source publishes about its media when it is prepared or changes. */
public abstract class Timeline {
}
