/*
 * Maps the framework's encoded SystemUiMode strings to the four mode constants by a linear search
 * of values().
 */
package platform;

/** The framework's SystemUiMode values, by the names it encodes them with. */
public enum UiMode {
    LEAN_BACK("SystemUiMode.leanBack"), IMMERSIVE("SystemUiMode.immersive"), IMMERSIVE_STICKY("SystemUiMode.immersiveSticky"), EDGE_TO_EDGE("SystemUiMode.edgeToEdge");

    private final String encodedName;

    UiMode(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * Exact string match; null or any other name throws NoSuchFieldException, whose message
     * ChannelsTest sees relayed as an error reply.
     */
    public static UiMode fromValue(String value) throws NoSuchFieldException {
        for (UiMode item : values()) {
            if (item.encodedName.equals(value)) {
                return item;
            }
        }
        throw new NoSuchFieldException("No such SystemUiMode: " + value);
    }
}
