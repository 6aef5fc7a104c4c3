package plugins;

/** What a plugin is attached to. */
public final class PluginBinding {
}
