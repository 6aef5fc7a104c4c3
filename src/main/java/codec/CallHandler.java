/*
 * Lets a handler implement onMethodCall alone, because the default onCall forwards to it. That
 * forwarding compiles because platform.CallResult is a channel.CallResult.
 */
package codec;

import app.printing.MultiHandler;

/** The method channel's handler under the name the library code uses; onCall runs onMethodCall. */
public interface CallHandler extends channels.CallHandler {
    void onMethodCall(MultiHandler call, channel.CallResult result);

    @Override
    default void onCall(MultiHandler call, platform.CallResult result) {
        onMethodCall(call, result);
    }
}
