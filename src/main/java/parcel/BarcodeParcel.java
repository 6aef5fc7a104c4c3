/*
 * Public mutable fields: the raw value and format, plus one parcel for each barcode content type.
 */
package parcel;

import android.graphics.Point;

/** A scanned barcode as the scanner hands it over; parts the barcode lacks stay null. */
public final class BarcodeParcel {
    public byte[] rawBytes;
    public String rawValue;
    public String displayValue;
    public int format;
    public int valueType;
    public Point[] cornerPoints;
    /**
     * Check each typed parcel for null before reading it.
     */
    public CalendarEventParcel calendarEvent;
    public ContactInfoParcel contactInfo;
    public DriverLicenseParcel driverLicense;
    public EmailParcel email;
    public GeoPointParcel geoPoint;
    public PhoneParcel phone;
    public SmsParcel sms;
    public UrlBookmarkParcel urlBookmark;
    public WifiParcel wifi;
}
