/*
 * A subtype of InstanceSupplier that adds no members of its own.
 */
package providers;

public interface ValueSource extends provision.InstanceSupplier {
}
