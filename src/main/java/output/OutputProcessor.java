/*
 * Holds a closed flag and a list of accepted outputs. execute reads the flag once to choose which
 * runnable to run, on the caller's thread.
 */
package output;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** A surface processor: it takes outputs until it is closed. */
public final class OutputProcessor {

    public final AtomicBoolean closed = new AtomicBoolean();
    public final List<OutputHandle> outputs = new ArrayList<OutputHandle>();

    /** Runs task, or fallback once the processor is closed. */
    public void execute(Runnable task, Runnable fallback) {
        (this.closed.get() ? fallback : task).run();
    }

    public void accept(OutputHandle output) {
        // ArrayList is not synchronized, so calls to accept need a single thread or outside
        // locking.
        this.outputs.add(output);
    }
}
