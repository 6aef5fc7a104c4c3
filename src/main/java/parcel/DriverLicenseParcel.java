/*
 * Fourteen mutable string fields, matching LicenseEntry field for field, with dates kept as
 * unparsed strings.
 */
package parcel;

public final class DriverLicenseParcel {
    public String documentType;
    public String firstName;
    public String middleName;
    public String lastName;
    public String gender;
    public String addressStreet;
    public String addressCity;
    public String addressState;
    public String addressZip;
    public String licenseNumber;
    public String issueDate;
    public String expiryDate;
    public String birthDate;
    public String issuingCountry;
}
