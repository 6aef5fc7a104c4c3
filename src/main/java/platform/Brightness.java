/*
 * Maps framework-encoded brightness strings such as "Brightness.dark" to enum constants by a
 * linear search of values().
 */
package platform;

/** The framework's Brightness values, by the names it encodes them with. */
public enum Brightness {
    LIGHT("Brightness.light"), DARK("Brightness.dark");

    private final String encodedName;

    Brightness(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * Matches by exact, case-sensitive equality; null or an unknown name throws
     * NoSuchFieldException instead of returning null.
     */
    public static Brightness fromValue(String value) throws NoSuchFieldException {
        for (Brightness item : values()) {
            if (item.encodedName.equals(value)) {
                return item;
            }
        }
        throw new NoSuchFieldException("No such Brightness: " + value);
    }
}
