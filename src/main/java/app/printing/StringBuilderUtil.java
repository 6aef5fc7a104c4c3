/*
 * Static helper whose appendAndBuild leaves value and suffix in the caller's builder, so repeated
 * calls accumulate.
 */
package app.printing;

public class StringBuilderUtil {

    /** Appends value and then suffix, and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
