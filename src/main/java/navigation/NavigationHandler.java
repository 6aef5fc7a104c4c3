/*
 * Keeps no state. The call argument is never read, and every result is answered.
 */
package navigation;

import app.printing.MultiHandler;

/** Handles flutter/navigation calls; nothing here acts on them, so each is notImplemented. */
public final class NavigationHandler implements channels.CallHandler {

    @Override
    public void onCall(MultiHandler call, platform.CallResult result) {
        result.notImplemented();
    }
}
