// Stand-in for the minified lifecycle class (D_2) that MultiTypeHolder kind 25 creates; no
// registry serves it and nothing is called on it.
package androidx.lifecycle;

public final class D_2 {
}
