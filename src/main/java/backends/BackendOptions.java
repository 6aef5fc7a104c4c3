/*
 * Immutable bundle that lets the context and both clocks travel as one argument; nothing checks
 * them for null.
 */
package backends;

import android.content.Context;

/** What backends are created with: the context and the two clocks. */
public final class BackendOptions {

    public final Context context;
    public final clocks.WallClock wallClock;
    public final clocks.UptimeClock uptimeClock;

    public BackendOptions(Context context, clocks.WallClock wallClock, clocks.UptimeClock uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
