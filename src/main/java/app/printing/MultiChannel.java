/*
 * A three-slot object that kind 25 uses as a method channel. The constructor reorders (messenger,
 * name, codec) into fixed slots. setHandler registers a decoding MultiHandler under the name.
 * invoke encodes a call with the codec and decodes the reply envelope into a CallResult.
 */
package app.printing;

import java.nio.ByteBuffer;

/**
 * One class plays several roles, chosen by kind. Kind 25 is a method channel built as (messenger,
 * name, codec): first is the messenger, second the codec and third the channel name. Other kinds
 * keep their three parts in the order given. As a supplier, each instance supplies itself.
 */
public class MultiChannel implements provision.InstanceSupplier {

    public final int kind;

    public Object first;
    public Object second;
    public Object third;

    public MultiChannel(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        // For example, new MultiChannel(engine, "printing", codec, 25) stores codec in second and
        // "printing" in third.
        this.second = kind == 25 ? third : second;
        this.third = kind == 25 ? second : third;
    }

    /** Calls reach handler through a MultiHandler that decodes them; null removes the handler. */
    public void setHandler(channels.CallHandler handler) {
        ((messaging.MessageSender) first).setMessageHandler((String) third, handler == null ? null : new MultiHandler(25, handler, this));
    }

    /** Sends a method call to the Dart side; the reply, decoded, reaches callback when there is one. */
    public void invoke(String method, Object arguments, channel.CallResult callback) {
        channels.CallConverter codec = (channels.CallConverter) second;
        ByteBuffer message = codec.encodeCall(new MultiHandler(2, method, arguments));
        ((messaging.MessageSender) first).send((String) third, message, callback == null ? null : reply -> {
            // A null reply, meaning no handler at the far end, is reported as notImplemented
            // rather than as an error.
            if (reply == null) {
                callback.notImplemented();
            } else {
                codec.decodeEnvelope(reply, callback);
            }
        });
    }

    @Override
    public Object get() {
        return this;
    }
}
