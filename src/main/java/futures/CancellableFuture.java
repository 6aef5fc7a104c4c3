package futures;

/** The same completable future, under the name its cancelling callers use. */
public class CancellableFuture extends ResultCompleter {
}
