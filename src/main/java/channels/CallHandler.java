/*
 * The handler that MultiChannel.setHandler wraps in a decoding MultiHandler.
 */
package channels;

/** Handles the method calls that arrive on a method channel. */
public interface CallHandler {
    void onCall(app.printing.MultiHandler call, platform.CallResult result);
}
