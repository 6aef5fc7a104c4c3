/*
 * Read-only view of one decoded barcode: its raw bytes and strings, format and value-type codes,
 * position in the image, and a typed record for each structured payload kind.
 */
package scanner;

import android.graphics.Point;
import android.graphics.Rect;

import model.CompositeRecord;

/** A scanned barcode and the parts it carries. */
public interface ScanResultSource {
    byte[] getRawBytes();

    String getRawValue();

    String getDisplayValue();

    int getFormat();

    int getValueType();

    Point[] getCornerPoints();

    Rect getBoundingBox();

    CompositeRecord getCalendarEvent();

    CompositeRecord getContactInfo();

    model.LicenseEntry getDriverLicense();

    model.EmailEntry getEmail();

    model.GeoEntry getGeoPoint();

    model.PhoneEntry getPhone();

    /**
     * SMS and URL bookmark payloads share the LinkEntry type.
     */
    model.LinkEntry getSms();

    model.LinkEntry getUrlBookmark();

    model.WifiEntry getWifi();
}
