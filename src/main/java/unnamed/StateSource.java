package unnamed;

/** Something that goes through States, starting at INITIAL. */
public interface StateSource {
    State INITIAL = new State();
}
