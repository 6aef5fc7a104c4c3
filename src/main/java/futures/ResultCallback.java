package futures;

/** The same future listener, under the name the camera code uses. */
public interface ResultCallback extends callbacks.FutureListener {
}
