/*
 * The flag is an AtomicBoolean, so close may be called from any thread and more than once.
 */
package output;

import java.util.concurrent.atomic.AtomicBoolean;

/** A surface output; once closed it stays closed. */
public class OutputHandle {

    public final AtomicBoolean closed = new AtomicBoolean();

    public void close() {
        this.closed.set(true);
    }
}
