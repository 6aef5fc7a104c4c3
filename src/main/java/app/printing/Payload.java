/*
 * Final one-field box; the value is stored as given, null included.
 */
package app.printing;

/** The value a future is completed with. */
public final class Payload {

    public final Object value;

    public Payload(Object value) {
        this.value = value;
    }
}
