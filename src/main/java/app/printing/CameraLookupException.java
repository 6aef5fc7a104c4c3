/*
 * Checked exception that carries only a message describing the failed lookup.
 */
package app.printing;

/** A camera id the configuration cannot give a camera for. */
public final class CameraLookupException extends Exception {

    public CameraLookupException(String message) {
        super(message);
    }
}
