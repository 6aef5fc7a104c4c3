/*
 * Packs the adapter and code into a Runnable, so the failure can be handed to an executor and
 * reported whenever run is called.
 */
package notify;

import app.printing.HandlerAdapter;

/** Tells the adapter that a font request failed with code. */
public final class FailureTask implements Runnable {

    public final HandlerAdapter adapter;
    public final int code;

    public FailureTask(HandlerAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void run() {
        this.adapter.fontFailed(this.code);
    }
}
