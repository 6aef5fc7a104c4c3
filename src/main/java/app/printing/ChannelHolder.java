/*
 * Adds nothing: the four arguments reach MultiChannel unchanged, so kind 25 reorders them there.
 */
package app.printing;

/** The same merged channel class, under the name the library code uses. */
public class ChannelHolder extends MultiChannel {

    public ChannelHolder(Object first, Object second, Object third, int kind) {
        super(first, second, third, kind);
    }
}
