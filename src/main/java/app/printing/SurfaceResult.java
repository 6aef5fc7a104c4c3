/*
 * Immutable pair of a code and a surface; neither the code's range nor a null surface is checked.
 */
package app.printing;

import android.view.Surface;

/** The outcome of a surface request: code 0 when the surface was used, 1 when it was cancelled. */
public final class SurfaceResult {

    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
