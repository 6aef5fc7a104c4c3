/*
 * A single-method supplier; each implementation decides whether get() returns new or shared
 * instances.
 */
package provision;

/** Supplies an instance on each get(); the root of the suppliers the runtime graph is wired from. */
public interface InstanceSupplier {
    Object get();
}
