/*
 * One-method callback; CameraTest passes a lambda that collects SurfaceResults.
 */
package util;

/** Takes a result handed to it by the caller's library. */
public interface ResultConsumer {
    void accept(Object result);
}
