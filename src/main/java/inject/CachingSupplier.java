/*
 * Wraps another supplier so that its get runs at most once. The result, even null, is kept and
 * handed to every later caller.
 */
package inject;

import provision.InstanceSupplier;

/** Asks its source once, on the first get(), and then returns that same instance. */
public final class CachingSupplier implements InstanceSupplier, lazy.LazyValue {

    private final InstanceSupplier source;
    private boolean computed;
    private Object instance;

    private CachingSupplier(InstanceSupplier source) {
        this.source = source;
    }

    public static CachingSupplier of(InstanceSupplier source) {
        return new CachingSupplier(source);
    }

    @Override
    public synchronized Object get() {
        if (!this.computed) {
            this.instance = this.source.get();
            // A separate flag is used rather than a null check, so a null result is cached too.
            this.computed = true;
        }
        return this.instance;
    }
}
