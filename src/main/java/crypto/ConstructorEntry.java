/*
 * Records only the key class it accepts, fixed at construction.
 */
package crypto;

/** Makes primitives from keys of keyClass. */
public final class ConstructorEntry {

    public final Class<?> keyClass;

    public ConstructorEntry(Class<?> keyClass) {
        this.keyClass = keyClass;
    }
}
