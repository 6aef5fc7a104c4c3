/*
 * It has a single abstract method, so a lambda can serve as the transform.
 */
package futures;

/** Transforms an input into a future result. */
public interface AsyncTransform {
    concurrent.FutureResult apply(Object input);
}
