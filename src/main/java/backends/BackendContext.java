/*
 * Immutable pair stored as given; context and options.context are separate fields and need not be
 * the same object.
 */
package backends;

import android.content.Context;

/** The backend registry's context: the app's context and the options backends are created with. */
public final class BackendContext {

    public final Context context;
    public final BackendOptions options;

    public BackendContext(Context context, BackendOptions options) {
        this.context = context;
        this.options = options;
    }
}
