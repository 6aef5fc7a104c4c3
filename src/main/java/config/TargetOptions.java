package config;

import androidx.camera.core.impl.c_2;

/** The options a use case's configuration names its target by. */
public final class TargetOptions {

    public static final c_2 TARGET_CLASS = new c_2("camera.target.class");
    public static final c_2 TARGET_NAME = new c_2("camera.target.name");
}
