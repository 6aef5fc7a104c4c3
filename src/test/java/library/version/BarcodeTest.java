/*
 * Checks the accessors of a holder wrapped around barcode data, the content-info builder, and task
 * and future helpers. Each barcode test fills only the parcel fields it needs. What is left unset
 * shows how absent data comes out: null for a missing part, and empty lists for missing arrays
 * inside contact info.
 */
package library.version;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ContentInfo;

import java.util.Arrays;
import java.util.List;

import model.CompositeRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.BarcodeParcel;
import parcel.ContactInfoParcel;
import parcel.PhoneParcel;

import tasks.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {

    private static MultiTypeHolder barcode(BarcodeParcel parcel) {
        return new MultiTypeHolder(0, parcel);
    }

    @Test
    public void barcodeGivesWhatItHolds() {
        BarcodeParcel parcel = new BarcodeParcel();
        parcel.rawBytes = new byte[] {7};
        parcel.rawValue = "WIFI:S:home;";
        parcel.displayValue = "home";
        parcel.format = 256;
        parcel.valueType = 9;
        parcel.calendarEvent = new parcel.CalendarEventParcel();
        parcel.calendarEvent.summary = "Launch";
        parcel.calendarEvent.start = new model.DateTimeEntry("20260101T090000", 0);
        MultiTypeHolder code = barcode(parcel);
        assertArrayEquals(new byte[] {7}, code.getRawBytes());
        assertEquals(Arrays.asList("WIFI:S:home;", "home", 256, 9), Arrays.asList(code.getRawValue(), code.getDisplayValue(), code.getFormat(), code.getValueType()));
        CompositeRecord event = code.getCalendarEvent();
        // A missing end stays null.
        assertEquals(Arrays.asList("Launch", "20260101T090000", null), Arrays.asList(event.first, ((model.DateTimeEntry) event.sixth).rawValue, event.seventh));
        // Every barcode kind that was not set comes back null rather than as an empty record.
        assertEquals(Arrays.asList(null, null, null, null, null, null, null, null), Arrays.asList(code.getContactInfo(), code.getDriverLicense(), code.getEmail(), code.getGeoPoint(), code.getPhone(), code.getSms(), code.getUrlBookmark(), code.getWifi()));
    }

    @Test
    public void boundingBoxSpansTheCorners() {
        BarcodeParcel parcel = new BarcodeParcel();
        // With no corner points there is no box.
        assertNull(barcode(parcel).getBoundingBox());
        parcel.cornerPoints = new Point[] {new Point(1, 2), new Point(5, 0), new Point(3, 7)};
        // Worked corners (1,2), (5,0), (3,7): left is the least x 1, top the least y 0, right the
        // greatest x 5, bottom the greatest y 7.
        assertEquals(new Rect(1, 0, 5, 7), barcode(parcel).getBoundingBox());
        parcel.cornerPoints = new Point[0];
        // An empty array leaves the starting extremes in place, so left and top stay
        // Integer.MAX_VALUE and right and bottom Integer.MIN_VALUE.
        assertEquals(new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE), barcode(parcel).getBoundingBox());
    }

    @Test
    public void contactInfoSkipsNullEntriesAndKeepsItsLists() {
        BarcodeParcel parcel = new BarcodeParcel();
        parcel.contactInfo = new ContactInfoParcel();
        parcel.contactInfo.organization = "Acme";
        parcel.contactInfo.phones = new PhoneParcel[] {null, new PhoneParcel()};
        parcel.contactInfo.phones[1].number = "555";
        parcel.contactInfo.emails = new parcel.EmailParcel[] {null};
        parcel.contactInfo.urls = new String[] {"a", null};
        parcel.contactInfo.name = new ContactInfoParcel.Name();
        parcel.contactInfo.name.first = "Ada";
        CompositeRecord contact = barcode(parcel).getContactInfo();
        // The name becomes its own record, with the first name as its fourth field.
        assertEquals("Ada", ((CompositeRecord) contact.first).fourth);
        assertEquals("Acme", contact.second);
        assertEquals("555", ((model.PhoneEntry) ((List<?>) contact.fourth).get(0)).number);
        // The null phone is dropped, leaving one entry; the lone null email leaves an empty list.
        assertEquals(1, ((List<?>) contact.fourth).size());
        assertTrue(((List<?>) contact.fifth).isEmpty());
        // URLs keep their null entry, unlike phones and emails, and the unset seventh list comes
        // out empty.
        assertEquals(Arrays.asList("a", null), contact.sixth);
        assertTrue(((List<?>) contact.seventh).isEmpty());

        parcel.contactInfo = new ContactInfoParcel();
        contact = barcode(parcel).getContactInfo();
        // With nothing set the name is null, while missing phones and URLs become empty lists, not
        // null.
        assertNull(contact.first);
        assertTrue(((List<?>) contact.fourth).isEmpty() && ((List<?>) contact.sixth).isEmpty());
    }

    @Test
    public void contentInfoIsBuiltWithWhatWasSet() {
        ClipData clip = ClipData.newPlainText("label", "text");
        // The holder built from a clip and a source acts as a ContentInfo builder here.
        MultiTypeHolder builder = new MultiTypeHolder(clip, ContentInfo.SOURCE_CLIPBOARD);
        Bundle extras = new Bundle();
        builder.setExtras(extras);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(android.net.Uri.parse("https://example.org"));
        ContentInfo info = (ContentInfo) builder.build().content.value;
        // The clip and, below, the extras are the very objects passed in, not copies.
        assertSame(clip, info.getClip());
        assertEquals(Arrays.asList(ContentInfo.SOURCE_CLIPBOARD, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, "https://example.org"), Arrays.asList(info.getSource(), info.getFlags(), info.getLinkUri().toString()));
        assertSame(extras, info.getExtras());
    }

    @Test
    public void tasksCompleteWhenAllDoAndFuturesAreImmediate() {
        PendingResult first = new PendingResult();
        PendingResult second = new PendingResult();
        // The combined task completes only once every task in the list has a result.
        PendingResult all = new MultiTypeHolder(new messaging.ListSource(), 0, 0).then(Arrays.asList(first, second));
        first.setResult("a");
        assertFalse(all.isComplete());
        second.setResult("b");
        assertTrue(all.isComplete());
        // An empty list is complete at once.
        assertTrue(new MultiTypeHolder(new messaging.ListSource(), 0, 0).then(Arrays.asList()).isComplete());

        MultiTypeHolder job = new MultiTypeHolder(4);
        job.resetJob();
        // After resetJob the holder's value is another holder whose value is a result already
        // completed with null.
        PendingResult inner = (PendingResult) ((MultiTypeHolder) job.value).value;
        assertTrue(inner.isComplete());
        assertNull(inner.getResult());

        // apply runs the mapper at once, so the future is done with the mapped value before any
        // wait.
        concurrent.FutureResult mapped = new MultiTypeHolder(0, (mapping.Mapper) input -> input + "!").apply("done");
        assertTrue(mapped.done);
        assertEquals("done!", mapped.value);
    }
}
