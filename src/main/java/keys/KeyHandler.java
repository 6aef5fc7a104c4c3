/*
 * Implementations report through the callback instead of through a return value.
 */
package keys;

import android.view.KeyEvent;

/** A responder that takes key events and reports whether it handled them. */
public interface KeyHandler {
    void handleEvent(KeyEvent event, events.EventCallback callback);
}
