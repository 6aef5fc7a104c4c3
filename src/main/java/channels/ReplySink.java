/*
 * One-method sink for a decoded reply, implemented by CallbackBridge.
 */
package channels;

/** Takes the decoded reply to a message. */
public interface ReplySink {
    void reply(Object message);
}
