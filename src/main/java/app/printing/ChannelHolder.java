package app.printing;

/** The same merged channel class, under the name the library code uses. */
public class ChannelHolder extends MultiChannel {

    public ChannelHolder(Object a, Object b, Object c, int kind) {
        super(a, b, c, kind);
    }
}
