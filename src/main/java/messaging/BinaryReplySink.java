/*
 * It has one abstract method, so a lambda can take the reply, as NamedChannel.send does.
 */
package messaging;

import java.nio.ByteBuffer;

/** Takes the encoded reply to a binary message. */
public interface BinaryReplySink {
    void reply(ByteBuffer reply);
}
