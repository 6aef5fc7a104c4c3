/*
 * Turns a channel reply into a key-event answer in two steps. A kind-20 bridge reduces the reply
 * to a boolean and forwards it to the bridge in its target. Any other kind casts its target to an
 * EventCallback. So the reply {"handled": true} ends as onHandled(true), and a null reply as
 * onHandled(false).
 */
package app.printing;

import org.json.JSONObject;

/**
 * Reply callbacks chained by kind. Kind 20 reads "handled" from the framework's reply (false when
 * there is none) and passes it to the bridge it wraps; kind 15 hands it to the caller's callback.
 */
public final class CallbackBridge implements channels.ReplySink {

    public final int kind;
    public final Object target;

    public CallbackBridge(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void reply(Object message) {
        switch (this.kind) {
            case 20:
                ((CallbackBridge) this.target).reply(message instanceof JSONObject && ((JSONObject) message).optBoolean("handled"));
                return;
        }
        ((events.EventCallback) this.target).onHandled((Boolean) message);
    }
}
