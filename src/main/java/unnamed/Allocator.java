package unnamed;

/** Gives periods their buffer memory. */
public interface Allocator {
}
