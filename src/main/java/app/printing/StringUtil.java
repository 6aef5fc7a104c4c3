package app.printing;

/** The same string helper, under the name the embedding uses. */
public class StringUtil extends StringBuilderUtil {
}
