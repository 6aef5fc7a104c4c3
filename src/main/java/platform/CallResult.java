/*
 * Answers one channel call. success and error encode their outcome with the converter that is the
 * second of the MultiChannel held as the handler's second, then send the bytes through reply;
 * notImplemented sends a null reply instead. kind is stored but not read by any of these methods.
 */
package platform;

import app.printing.MultiChannel;
import app.printing.MultiHandler;

import channels.CallConverter;

/**
 * The result of a call that arrived through handler (a MultiHandler whose second is the channel):
 * each outcome is encoded with the channel's codec and sent back through reply.
 */
public final class CallResult implements channel.CallResult {

    public final int kind;
    public final MultiHandler handler;
    public final messaging.BinaryReplySink reply;

    public CallResult(int kind, MultiHandler handler, messaging.BinaryReplySink reply) {
        this.kind = kind;
        this.handler = handler;
        this.reply = reply;
    }

    /**
     * Two casts deep: handler.second must be a MultiChannel whose second is a CallConverter, or
     * the reply fails with a ClassCastException.
     */
    private CallConverter codec() {
        return (CallConverter) ((MultiChannel) this.handler.second).second;
    }

    @Override
    public void success(Object result) {
        this.reply.reply(codec().encodeSuccess(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        this.reply.reply(codec().encodeError(code, message, details));
    }

    @Override
    public void notImplemented() {
        // No bytes are encoded; under Flutter's channel convention an empty reply reads as not
        // implemented.
        this.reply.reply(null);
    }
}
