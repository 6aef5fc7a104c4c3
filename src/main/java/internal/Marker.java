package internal;

/** Marks a type as internal to its library. */
public interface Marker {
}
