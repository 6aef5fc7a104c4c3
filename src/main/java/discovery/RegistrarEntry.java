/*
 * Pairs a registrar's class name with an int kind, both fixed at construction.
 */
package discovery;

/** A component registrar found in the manifest, by class name. */
public final class RegistrarEntry {

    public final int kind;
    public final String name;

    public RegistrarEntry(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }
}
