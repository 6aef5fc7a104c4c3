package messaging;

/** A source whose task lists are joined by MultiTypeHolder kind 6. */
public class ListSource {
}
