/*
 * A contact's name, organization and title, with arrays of phones, emails, URLs and addresses that
 * reuse the other parcel types.
 */
package parcel;

public final class ContactInfoParcel {
    public Name name;
    public String organization;
    public String title;
    public PhoneParcel[] phones;
    public EmailParcel[] emails;
    public String[] urls;
    public AddressParcel[] addresses;

    /** A person's name, in its parts. */
    public static final class Name {
        public String formattedName;
        public String pronunciation;
        public String prefix;
        public String first;
        public String middle;
        public String last;
        public String suffix;
    }
}
