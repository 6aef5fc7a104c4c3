/*
 * Holds only the Context passed in; no database work happens at construction.
 */
package store;

import android.content.Context;

/** The schema of the event store's database, in the app's context. */
public final class StoreSchema {

    public final Context context;

    public StoreSchema(Context context) {
        this.context = context;
    }
}
