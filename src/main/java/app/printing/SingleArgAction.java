/*
 * Runnable that closes the OutputHandle in value when run; kind is never read.
 */
package app.printing;

/** Kind 6: closes the output it holds. */
public final class SingleArgAction implements Runnable {

    public final int kind;
    public final Object value;

    public SingleArgAction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ((output.OutputHandle) this.value).close();
    }
}
