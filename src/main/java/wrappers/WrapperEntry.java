/*
 * Immutable holder of one Class, which inputClass returns as it was given.
 */
package wrappers;

/** Wraps primitives of its input class. */
public final class WrapperEntry {

    private final Class<?> input;

    public WrapperEntry(Class<?> input) {
        this.input = input;
    }

    public Class<?> inputClass() {
        return this.input;
    }
}
