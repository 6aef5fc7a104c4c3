/*
 * Wraps one named message channel on "flutter/keyevent", built from the given messenger with the
 * shared JSON converter, so key event messages travel as JSON.
 */
package platform;

/** Sends key events to the framework on flutter/keyevent as JSON messages. */
public final class KeyEventSender {

    public final messages.NamedChannel channel;

    public KeyEventSender(messaging.MessageSender messenger) {
        this.channel = new messages.NamedChannel(messenger, "flutter/keyevent", channels.JsonConverters.shared);
    }
}
