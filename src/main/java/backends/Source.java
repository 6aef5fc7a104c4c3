/*
 * Declares no members beyond those inherited from InstanceSupplier.
 */
package backends;

public interface Source extends provision.InstanceSupplier {
}
