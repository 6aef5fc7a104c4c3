/*
 * Second name for StandardCodec.INSTANCE; both refer to one object.
 */
package channels;

/** The standard binary codec, as the channels of the embedding name it. */
public final class StandardConverters {
    public static final codec.StandardCodec shared = codec.StandardCodec.INSTANCE;
}
