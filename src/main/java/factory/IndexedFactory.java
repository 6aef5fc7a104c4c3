/*
 * Builds one of two objects from the Context in contextHolder, and index chooses which. Each get
 * reads the holder anew and returns a new object.
 */
package factory;

import android.content.Context;

import app.printing.CallbackHolder;

/** Builds from the held context: index 0 the backend options, others the store schema. */
public final class IndexedFactory implements backends.Source {

    public final CallbackHolder contextHolder;
    public final int index;

    public IndexedFactory(CallbackHolder contextHolder, int index) {
        this.contextHolder = contextHolder;
        this.index = index;
    }

    @Override
    public Object get() {
        // The holder must carry a Context when get runs, or this cast fails.
        Context context = (Context) this.contextHolder.value;
        if (this.index == 0) {
            return new backends.BackendOptions(context, new clocks.WallClock(), new clocks.UptimeClock());
        }
        return new store.StoreSchema(context);
    }
}
