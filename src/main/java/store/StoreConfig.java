/*
 * Has no fields; DEFAULT is one shared instance created when the class loads.
 */
package store;

/** How an event store is set up. */
public final class StoreConfig {

    public static final StoreConfig DEFAULT = new StoreConfig();
}
