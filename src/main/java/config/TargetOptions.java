/*
 * These are shared option keys, so every writer and reader of a use case's target class and name
 * uses the same key.
 */
package config;

import androidx.camera.core.impl.Config;

/** The options a use case's configuration names its target by. */
public final class TargetOptions {

    public static final Config.Option TARGET_CLASS = new Config.Option("camera.target.class");
    public static final Config.Option TARGET_NAME = new Config.Option("camera.target.name");
}
