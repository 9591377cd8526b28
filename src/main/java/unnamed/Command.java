package unnamed;

/**
 * Handles a message the controller delivers for the type it was registered under.
 */
public interface Command {
    void onMessage(AdMessage message);
}
