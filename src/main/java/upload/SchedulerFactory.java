/*
 * Stores five suppliers in final fields at construction, for executor, backend registry, work
 * scheduler, store and guard; the constructor calls get() on none of them.
 */
package upload;

import provision.InstanceSupplier;

/** Schedules uploads from its executor, backend registry, work scheduler, store and guard. */
public final class SchedulerFactory {

    public final InstanceSupplier executor;
    public final InstanceSupplier registry;
    public final InstanceSupplier scheduler;
    public final InstanceSupplier store;
    public final InstanceSupplier guard;

    public SchedulerFactory(InstanceSupplier executor, InstanceSupplier registry, InstanceSupplier scheduler, InstanceSupplier store, InstanceSupplier guard) {
        this.executor = executor;
        this.registry = registry;
        this.scheduler = scheduler;
        this.store = store;
        this.guard = guard;
    }
}
