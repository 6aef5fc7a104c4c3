/*
 * flag is stored as given, and nothing here gives it a meaning, so whoever reads it decides.
 */
package model;

/** A text and the address it goes with: a URL bookmark, or an SMS and its number. */
public final class LinkEntry {
    public final String text;
    public final String address;
    public final boolean flag;

    public LinkEntry(String text, String address, boolean flag) {
        this.text = text;
        this.address = address;
        this.flag = flag;
    }
}
