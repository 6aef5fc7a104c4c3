package concurrent;

/** The same completable future, under the name transforms return it by. */
public class FutureResult extends futures.ResultCompleter {
}
