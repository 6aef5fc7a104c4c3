// Stand-in for CameraX's readable configuration (shipped minified as P_2), which no registry
// serves.
package androidx.camera.core.impl;

public interface P_2 {

    /** The value of option; IllegalArgumentException when it is not set. */
    Object a(c_2 option);
}
