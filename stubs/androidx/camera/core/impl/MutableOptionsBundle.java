// Stand-in for CameraX's mutable options bundle (MutableOptionsBundle), which no registry serves:
// create() makes an empty bundle, insertOption() sets an option, retrieveOption() reads one.
package androidx.camera.core.impl;

import java.util.HashMap;

public final class MutableOptionsBundle implements Config {

    /**
     * Keys match by Option identity, unlike CameraX's bundle, which sorts and finds options by id.
     */
    private final HashMap<Config.Option, Object> options = new HashMap<Config.Option, Object>();

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public void insertOption(Config.Option option, Object value) {
        this.options.put(option, value);
    }

    @Override
    public Object retrieveOption(Config.Option option) {
        if (!this.options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return this.options.get(option);
    }
}
