/*
 * A mutable number and type code, matching PhoneEntry's fields.
 */
package parcel;

public final class PhoneParcel {
    public String number;
    public int type;
}
