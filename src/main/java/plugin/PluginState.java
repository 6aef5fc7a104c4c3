package plugin;

/** The state a plugin's handler requires to be present. */
public final class PluginState {
}
