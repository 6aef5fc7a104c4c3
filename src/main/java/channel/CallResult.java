/*
 * The three outcomes that JsonCodec and StandardCodec decode reply envelopes into.
 */
package channel;

/** The outcome of a method call: a result, an error, or no such method. */
public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
