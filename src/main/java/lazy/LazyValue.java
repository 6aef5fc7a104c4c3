/*
 * A subtype of InstanceSupplier that CachingSupplier implements.
 */
package lazy;

public interface LazyValue extends provision.InstanceSupplier {
}
