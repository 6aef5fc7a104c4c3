/*
 * A mutable holder of supplier fields, all null until assigned after construction. The context
 * comes through a CallbackHolder and names through an IndexedFactory; the rest are plain
 * InstanceSuppliers.
 */
package runtime;

import app.printing.CallbackHolder;

import factory.IndexedFactory;

import provision.InstanceSupplier;

/** The transport runtime's providers, as MultiTypeHolder.createComponent wires them. */
public final class RuntimeComponent {

    public InstanceSupplier executorProvider;
    public CallbackHolder contextProvider;
    public InstanceSupplier registryProvider;
    public IndexedFactory nameProvider;
    public InstanceSupplier storeProvider;
    public InstanceSupplier runtimeProvider;
}
