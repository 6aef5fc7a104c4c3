// Stand-in for CameraX's mutable options bundle (shipped minified as N_2), which no registry
// serves: i() makes an empty bundle, n() sets an option, a() reads one.
package androidx.camera.core.impl;

import java.util.HashMap;

public final class N_2 implements P_2 {

    private final HashMap<c_2, Object> options = new HashMap<c_2, Object>();

    public static N_2 i() {
        return new N_2();
    }

    public void n(c_2 option, Object value) {
        this.options.put(option, value);
    }

    @Override
    public Object a(c_2 option) {
        if (!this.options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return this.options.get(option);
    }
}
