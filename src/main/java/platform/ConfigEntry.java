/*
 * Carries one int generation; equality is Object identity, since no equals is defined.
 */
package platform;

/** A settings configuration sent to the framework, numbered by generation. */
public final class ConfigEntry {

    public final int generation;

    public ConfigEntry(int generation) {
        this.generation = generation;
    }
}
