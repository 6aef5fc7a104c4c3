package registry;

/** Marks a part of the component graph. */
public interface Component {
}
