/*
 * Adds nothing to InstanceSupplier and only gives the same get a second type.
 */
package inject;

public interface InstanceFactory extends provision.InstanceSupplier {
}
