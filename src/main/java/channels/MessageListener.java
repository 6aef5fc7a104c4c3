/*
 * Callback taking a decoded message and the sink for its reply.
 */
package channels;

/** Handles the decoded messages of a message channel. */
public interface MessageListener {
    void onMessage(Object message, ReplySink reply);
}
