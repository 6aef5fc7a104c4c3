/*
 * An immutable pair of a result code and the value that goes with it.
 */
package fonts;

/** A font request's outcome: code 0 and the typeface in value, or a failure code. */
public final class FontResult {

    public final int code;
    public final Object value;

    public FontResult(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
