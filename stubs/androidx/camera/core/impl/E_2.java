// Stand-in for the minified class (E_2) that the Scribe handler reads its InputMethodManager (J)
// and view (K) from; no registry serves it.
package androidx.camera.core.impl;

public final class E_2 {

    public final Object J;
    public final Object K;

    public E_2(Object J, Object K) {
        this.J = J;
        this.K = K;
    }
}
