/*
 * Static precondition check that throws IllegalStateException with the given message when the
 * condition is false.
 */
package checks;

public final class Conditions {

    /** Throws IllegalStateException with message when condition is false. */
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
