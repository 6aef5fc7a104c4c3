/*
 * A network name and password with an int encryption type, all final and set by the constructor.
 */
package model;

public final class WifiEntry {
    public final int encryptionType;
    public final String ssid;
    public final String password;

    public WifiEntry(int encryptionType, String ssid, String password) {
        this.encryptionType = encryptionType;
        this.ssid = ssid;
        this.password = password;
    }
}
