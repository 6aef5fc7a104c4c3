/*
 * An event's text fields, with start and end kept as raw DateTimeEntry values.
 */
package parcel;

import model.DateTimeEntry;

public final class CalendarEventParcel {
    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public DateTimeEntry start;
    public DateTimeEntry end;
}
