/*
 * Base holder with a fixed kind and a replaceable value that each method reads as its own type.
 */
package app.printing;

/**
 * Holds a value for the role its kind names: a Context, a channel, a pending result. As a
 * channel's handler it answers every call with notImplemented, since its roles give it nothing to
 * answer with.
 */
public class TaggedHolder implements channels.CallHandler {

    public final int kind;

    /**
     * error casts value to channel.CallResult and CallbackHolder casts it to Context, so the value
     * must fit the method called or a ClassCastException follows.
     */
    public Object value;

    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onCall(MultiHandler call, platform.CallResult result) {
        result.notImplemented();
    }

    /** Errors through the call result held in value. */
    public void error(String code, String message) {
        ((channel.CallResult) this.value).error(code, message, null);
    }
}
