package unnamed;

/** The outcome of an action, as an ActionCallback receives it. */
interface ActionResult {
}
