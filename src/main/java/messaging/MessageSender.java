/*
 * send may be given a null reply sink, and setMessageHandler registers a handler per channel name.
 */
package messaging;

import java.nio.ByteBuffer;

/** The binary messenger that channels are built on. */
public interface MessageSender {
    void send(String channel, ByteBuffer message, BinaryReplySink callback);

    void setMessageHandler(String channel, channels.BinaryListener handler);
}
