/*
 * A mutable latitude and longitude, the same pair that GeoEntry holds.
 */
package parcel;

public final class GeoPointParcel {
    public double latitude;
    public double longitude;
}
