/*
 * Builds one DefaultVisibilityChecker and a ViewabilityTracker wrapping it, so both fields refer
 * to the same checker instance.
 */
package unnamed;

public final class TrackerHolder {
    public final DefaultVisibilityChecker primaryTracker;
    public final ViewabilityTracker viewabilityTracker;
    
    public TrackerHolder()
    {
        primaryTracker = new DefaultVisibilityChecker();
        viewabilityTracker = new ViewabilityTracker(primaryTracker);
    }
}
