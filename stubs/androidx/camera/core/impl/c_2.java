// Stand-in for CameraX's configuration option type (shipped minified as c_2), which no registry
// serves: an option key, by id.
package androidx.camera.core.impl;

public final class c_2 {

    public final String id;

    public c_2(String id) {
        this.id = id;
    }
}
