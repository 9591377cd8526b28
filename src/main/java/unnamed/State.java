package unnamed;

/** A state a StateSource goes through. */
public class State {

    /** A state the reactive side is told about. */
    public static class ErrorState extends State {
    }

    /** Wraps the error that ends the states. */
    public static final class WrappedState extends State {
        public final Throwable error;

        public WrappedState(Throwable error) {
            this.error = error;
        }
    }
}
