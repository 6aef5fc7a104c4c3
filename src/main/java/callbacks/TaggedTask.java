/*
 * Runnable that passes value to fontRetrieved on the HandlerAdapter in target, completing that
 * adapter's ResultCompleter; kind is never read.
 */
package callbacks;

/** Kind 16: hands a retrieved font to the HandlerAdapter in target. */
public final class TaggedTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object value;

    public TaggedTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ((app.printing.HandlerAdapter) this.target).fontRetrieved(this.value);
    }
}
