/*
 * Only the initial capacity is set, and everything else is plain HashMap.
 */
package output;

import java.util.HashMap;

/** A map that starts small. */
public final class CompactMap extends HashMap<Object, Object> {

    public CompactMap(int capacity) {
        super(capacity);
    }
}
