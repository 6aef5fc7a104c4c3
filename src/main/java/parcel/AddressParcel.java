/*
 * Mutable address fields, with the same type and lines as AddressEntry.
 */
package parcel;

public final class AddressParcel {
    public int type;
    public String[] lines;
}
