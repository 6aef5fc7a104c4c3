/*
 * Static helpers that build FutureResult instances, with no state of their own.
 */
package futures;

import concurrent.FutureResult;

public final class FutureUtils {

    /** A future already done with value. */
    public static FutureResult immediate(Object value) {
        FutureResult result = new FutureResult();
        result.set(value);
        return result;
    }
}
