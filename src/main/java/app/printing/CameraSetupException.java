/*
 * Checked exception wrapping a cause; its message is the cause's toString.
 */
package app.printing;

/** The camera repository could not take the cameras of a configuration. */
public final class CameraSetupException extends Exception {

    public CameraSetupException(Throwable cause) {
        super(cause);
    }
}
