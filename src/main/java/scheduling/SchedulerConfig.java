/*
 * Mutable holder of four supplier fields, all null until assigned, that the work scheduler is
 * built from.
 */
package scheduling;

import provision.InstanceSupplier;

/** The providers the work scheduler is set up from. */
public final class SchedulerConfig {

    public InstanceSupplier executorProvider;
    public InstanceSupplier storeProvider;
    public InstanceSupplier schedulerProvider;
    public InstanceSupplier guardProvider;
}
