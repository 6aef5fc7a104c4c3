/*
 * Value type over a size, a crop rectangle and a rotation. equals and hashCode cover all three,
 * and equals also looks through a MultiTypeHolder to its value.
 */
package app.printing;

import android.graphics.Rect;
import android.util.Size;

import library.version.MultiTypeHolder;

import java.util.Objects;

/** A resolution: size, crop rectangle and rotation, compared by value. */
public final class ResolutionSpec {

    public final Size size;
    public final Rect cropRect;
    public final int rotation;

    public ResolutionSpec(Size size, Rect cropRect, int rotation) {
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
    }

    /** A kind-3 MultiTypeHolder compares by the spec it holds. */
    @Override
    public boolean equals(Object other) {
        if (other instanceof MultiTypeHolder) {
            other = ((MultiTypeHolder) other).value;
        }
        if (!(other instanceof ResolutionSpec)) {
            return false;
        }
        ResolutionSpec spec = (ResolutionSpec) other;
        // The size and crop rectangle must be non-null on this side, or equals throws. Rotations
        // compare exactly, so 90 and 270 differ.
        return this.size.equals(spec.size) && this.cropRect.equals(spec.cropRect) && this.rotation == spec.rotation;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal specs hash alike.
        return Objects.hash(this.size, this.cropRect, this.rotation);
    }

    @Override
    public String toString() {
        return "ResolutionSpec{size=" + this.size + ", cropRect=" + this.cropRect + ", rotation=" + this.rotation + "}";
    }
}
