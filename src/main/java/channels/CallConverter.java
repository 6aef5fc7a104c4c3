/*
 * The codec contract MultiChannel relies on. encodeCall and decodeCall carry a kind-2 MultiHandler
 * of method and arguments. encodeSuccess and encodeError build the envelopes that decodeEnvelope
 * reads back.
 */
package channels;

import app.printing.MultiHandler;

import java.nio.ByteBuffer;

/** Turns method calls and their reply envelopes into bytes and back. */
public interface CallConverter {
    ByteBuffer encodeCall(MultiHandler call);

    MultiHandler decodeCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);

    /** Decodes a reply envelope and hands its result or error to result. */
    void decodeEnvelope(ByteBuffer envelope, channel.CallResult result);

    /**
     * Fixes the code to "error", and the stack trace travels as the details.
     */
    default ByteBuffer encodeError(String message, String stackTrace) {
        return encodeError("error", message, stackTrace);
    }
}
