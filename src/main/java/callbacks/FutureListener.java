/*
 * Two-method callback for a future's result, or for the throwable it failed with.
 */
package callbacks;

/** Receives the outcome of a future. */
public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
