/*
 * An immutable latitude and longitude pair, the same two values that GeoPointParcel holds.
 */
package model;

public final class GeoEntry {
    public final double latitude;
    public final double longitude;

    public GeoEntry(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
