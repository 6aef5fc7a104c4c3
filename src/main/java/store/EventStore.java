/*
 * An immutable bundle of what an event store is built from: wall and uptime clocks, its setup and
 * schema, and the package name passed as a LazyValue rather than a String. The constructor only
 * stores the five references.
 */
package store;

/** Stores events: its clocks, config, schema, and the lazy package name it tags them with. */
public final class EventStore {

    public final clocks.WallClock wallClock;
    public final clocks.UptimeClock uptimeClock;
    public final StoreConfig config;
    public final StoreSchema schema;
    public final lazy.LazyValue packageName;

    public EventStore(clocks.WallClock wallClock, clocks.UptimeClock uptimeClock, StoreConfig config, StoreSchema schema, lazy.LazyValue packageName) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }
}
