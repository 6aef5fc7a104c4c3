/*
 * Plain holder for a Wi-Fi network's encryption type, SSID and password, all in public mutable
 * fields.
 */
package parcel;

public final class WifiParcel {
    public int encryptionType;
    public String ssid;
    public String password;
}
