/*
 * Write-once result cell with completion listeners, with every field guarded by the object's
 * monitor.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/** A task's result, set once; listeners run when it is set, or at once if it already is. */
public class PendingResult {

    private final List<Runnable> listeners = new ArrayList<Runnable>();
    private boolean complete;
    private Object result;

    public synchronized boolean isComplete() {
        return this.complete;
    }

    public synchronized Object getResult() {
        return this.result;
    }

    /**
     * Listeners are copied and cleared under the lock but run outside it, so a listener may call
     * back into this object without deadlock; a second call fails the require check.
     */
    public void setResult(Object result) {
        List<Runnable> waiting;
        synchronized (this) {
            checks.Conditions.require("Task is already complete", !this.complete);
            this.complete = true;
            this.result = result;
            waiting = new ArrayList<Runnable>(this.listeners);
            this.listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
    }

    /**
     * The check and the add happen under one lock, so a listener is not lost between setResult's
     * copy and this add; on a completed task it runs at once on the caller's thread.
     */
    public void addListener(Runnable listener) {
        synchronized (this) {
            if (!this.complete) {
                this.listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
