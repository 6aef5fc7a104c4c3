package engine;

/** The binary messenger, under the name the embedding uses. */
public interface Messenger extends messaging.MessageSender {
}
