/*
 * Runnable that passes one output handle to one processor when run. The casts require first to be
 * an OutputProcessor and second an OutputHandle, and kind is never read.
 */
package app.printing;

/** Kind 12: hands the output in second to the processor in first. */
public final class DualArgAction implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DualArgAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((output.OutputProcessor) this.first).accept((output.OutputHandle) this.second);
    }
}
