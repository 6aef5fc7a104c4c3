/*
 * Checked exception with a message only; no constructor takes a cause.
 */
package app.printing;

/** A surface request was cancelled before it was used. */
public final class RequestCancelledException extends Exception {

    public RequestCancelledException(String message) {
        super(message);
    }
}
