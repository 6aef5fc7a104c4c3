/*
 * Keeps the raw text and an int kind, with no parsing into date fields.
 */
package model;

/** A date and time as the barcode wrote it. */
public final class DateTimeEntry {
    public final String rawValue;
    public final int kind;

    public DateTimeEntry(String rawValue, int kind) {
        this.rawValue = rawValue;
        this.kind = kind;
    }
}
