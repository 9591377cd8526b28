package unnamed;

/** Runs the shared-element transitions the name appliers take part in. */
interface TransitionHelper {
}
