/*
 * Static pass-throughs to android.util.Log at debug level, and at error level with a throwable,
 * using the caller's tag.
 */
package app.printing;

import android.util.Log;

/** The logging helper. */
public class Logs {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
