/*
 * The four fields hold the outcome. Whichever of set, setException or cancel runs first wins, and
 * later calls return false and change nothing.
 */
package futures;

/** A future completed from outside: once with a value, an exception, or a cancel. */
public class ResultCompleter {

    public Object value;
    public Throwable error;
    public boolean done;
    public boolean cancelled;

    /** Returns false when the future was already complete. */
    public synchronized boolean set(Object value) {
        if (this.done) {
            return false;
        }
        this.value = value;
        // done is set last and the assignment yields true. Being synchronized stops two completers
        // from both succeeding.
        return this.done = true;
    }

    public synchronized boolean setException(Throwable error) {
        if (this.done) {
            return false;
        }
        this.error = error;
        return this.done = true;
    }

    public synchronized boolean cancel(boolean mayInterrupt) {
        if (this.done) {
            return false;
        }
        return this.cancelled = this.done = true;
    }
}
