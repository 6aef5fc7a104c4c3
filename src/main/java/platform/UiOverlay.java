/*
 * Maps the framework's encoded SystemUiOverlay strings to the top and bottom overlay constants.
 */
package platform;

/** The framework's SystemUiOverlay values, by the names it encodes them with. */
public enum UiOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"), BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    private final String encodedName;

    UiOverlay(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * Exact string match over values(); null or an unknown name throws NoSuchFieldException
     * instead of returning null.
     */
    public static UiOverlay fromValue(String value) throws NoSuchFieldException {
        for (UiOverlay item : values()) {
            if (item.encodedName.equals(value)) {
                return item;
            }
        }
        throw new NoSuchFieldException("No such SystemUiOverlay: " + value);
    }
}
