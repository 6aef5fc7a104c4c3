/*
 * Second name for JsonCodec.INSTANCE; both refer to one object.
 */
package channels;

/** The JSON codec, as the channels of the embedding name it. */
public final class JsonConverters {
    public static final codec.JsonCodec shared = codec.JsonCodec.INSTANCE;
}
