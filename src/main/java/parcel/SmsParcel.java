/*
 * Message text and phone number, both mutable and null until set.
 */
package parcel;

public final class SmsParcel {
    public String message;
    public String phoneNumber;
}
