/*
 * Binds a channel name and a converter to a binary messenger so that callers trade decoded
 * objects. send encodes outgoing messages and decodes their replies. setMessageHandler registers
 * inbound handling under the same name.
 */
package messages;

import app.printing.MultiHandler;

import channels.MessageConverter;

/** A message channel: messages on name, encoded with converter. */
public final class NamedChannel {

    public final messaging.MessageSender messenger;
    public final String name;
    public final MessageConverter converter;

    public NamedChannel(messaging.MessageSender messenger, String name, MessageConverter converter) {
        this.messenger = messenger;
        this.name = name;
        this.converter = converter;
    }

    /** Sends message; the reply, decoded, reaches callback when there is one. */
    public void send(Object message, channels.ReplySink callback) {
        // The reply is decoded with the same converter. A null callback passes null on, rather
        // than a wrapper that would call a null callback.
        this.messenger.send(this.name, this.converter.encode(message), callback == null ? null : reply -> callback.reply(this.converter.decode(reply)));
    }

    /** Messages reach listener through a kind-24 MultiHandler; null removes the listener. */
    public void setMessageHandler(channels.MessageListener listener) {
        this.messenger.setMessageHandler(this.name, listener == null ? null : new MultiHandler(24, listener, this));
    }
}
