package app.printing;

/** A surface output that the node closes when it fails. */
public class CloseableOutput extends output.OutputHandle {
}
