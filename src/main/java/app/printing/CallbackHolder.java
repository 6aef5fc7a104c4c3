/*
 * Resolves the app's string resources by name from the Context held in value, in a given language
 * when one is asked for.
 */
package app.printing;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** The same holder under the name the library code uses; with a Context it looks up strings. */
public class CallbackHolder extends TaggedHolder {

    public CallbackHolder(int kind, Object value) {
        super(kind, value);
    }

    /** The app's string resource named key, in locale when one is given; null when there is none. */
    public String lookupString(String key, String locale) {
        Context context = (Context) this.value;
        if (locale != null) {
            // The configuration is copied and a new context is built from it, so the activity's
            // own resources keep their locale.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(Locale.forLanguageTag(locale));
            context = context.createConfigurationContext(config);
        }
        // getIdentifier returns 0 when the package has no string of that name, and that becomes
        // null.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
