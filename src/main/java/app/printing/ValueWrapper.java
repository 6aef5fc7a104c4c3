/*
 * Final box that keeps one object typed as Object and stores it unchecked.
 */
package app.printing;

/** Wraps a platform object whose type only some API levels have. */
public final class ValueWrapper {

    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
