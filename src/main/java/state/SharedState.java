package state;

/** State shared across the embedding. */
public final class SharedState {
}
