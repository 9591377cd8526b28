/*
 * Holds the ControllerHost it was built with, fixed for its lifetime.
 */
package unnamed;

final class ModuleRegistry {
    final ControllerHost parent;

    ModuleRegistry(ControllerHost parent) {
        this.parent = parent;
    }
}
