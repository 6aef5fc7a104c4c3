/*
 * Callback for raw message bytes, answered through the given sink; IOException may propagate to
 * the caller.
 */
package channels;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Handles the binary messages that arrive on a channel. */
public interface BinaryListener {
    void onMessage(ByteBuffer message, messaging.BinaryReplySink reply) throws IOException;
}
