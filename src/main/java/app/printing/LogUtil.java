package app.printing;

/** The same logging helper, under the name the library code uses. */
public class LogUtil extends Logs {
}
