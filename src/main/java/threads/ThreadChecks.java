/*
 * Compares the calling thread's Looper with the main Looper; a thread with no Looper fails too,
 * since myLooper then returns null.
 */
package threads;

import android.os.Looper;

public final class ThreadChecks {

    /** Refuses any thread but the main one. */
    public static void requireMainThread() {
        checks.Conditions.require("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }
}
