/*
 * Whole-message codec contract; both codecs here map null to null in both directions.
 */
package channels;

import java.nio.ByteBuffer;

/** Turns messages into bytes and back. */
public interface MessageConverter {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);
}
