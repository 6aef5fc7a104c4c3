/*
 * Plain holder for a URL bookmark's title and url, kept in public mutable fields.
 */
package parcel;

public final class UrlBookmarkParcel {
    public String title;
    public String url;
}
