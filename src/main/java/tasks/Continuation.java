/*
 * Callback taking an untyped list and returning the next PendingResult.
 */
package tasks;

/** Continues with a list of tasks. */
public interface Continuation {
    PendingResult then(Object list);
}
