/*
 * An enum singleton supplier; every get() creates a separate single-thread executor rather than
 * returning a shared one.
 */
package runtime;

import java.util.concurrent.Executors;

/** Supplies a new single-thread executor. */
public enum ExecutorSource implements provision.InstanceSupplier {
    INSTANCE;

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
