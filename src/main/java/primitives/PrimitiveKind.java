package primitives;

/** The primitive type the registry's constructors are keyed to. */
public final class PrimitiveKind {
}
