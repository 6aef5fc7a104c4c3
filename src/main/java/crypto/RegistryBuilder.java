/*
 * Two mutable maps that callers fill: constructors keyed by ConstructorKey and wrappers keyed by
 * class. A second put under an equal key replaces the first entry.
 */
package crypto;

import java.util.HashMap;

/** The constructors and wrappers a primitive registry is built from; the registry copies both. */
public final class RegistryBuilder {

    public final HashMap<ConstructorKey, ConstructorEntry> constructors = new HashMap<ConstructorKey, ConstructorEntry>();
    public final HashMap<Class<?>, wrappers.WrapperEntry> wrappers = new HashMap<Class<?>, wrappers.WrapperEntry>();
}
