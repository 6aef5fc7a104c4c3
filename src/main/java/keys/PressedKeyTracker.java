/*
 * pressedKeys holds only the keys currently down, and other code can read it because the field is
 * public.
 */
package keys;

import android.view.KeyEvent;

import java.util.HashMap;

/** The first responder: records each key held down, by scan code to key code, until it goes up. */
public final class PressedKeyTracker implements KeyHandler {

    public final HashMap<Long, Long> pressedKeys = new HashMap<Long, Long>();

    @Override
    public void handleEvent(KeyEvent event, events.EventCallback callback) {
        long scanCode = event.getScanCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A repeated down for a held key overwrites the same entry. Actions other than down
            // and up leave the map unchanged.
            this.pressedKeys.put(scanCode, (long) event.getKeyCode());
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            this.pressedKeys.remove(scanCode);
        }
        // Tracking does not consume the event.
        callback.onHandled(false);
    }
}
