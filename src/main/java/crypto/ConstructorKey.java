/*
 * A value key pairing a key class with a primitive class, fit for hash lookup as in
 * RegistryBuilder.constructors.
 */
package crypto;

import java.util.Objects;

/** Identifies a constructor by its key class and primitive class; equal when both are. */
public final class ConstructorKey {

    public final Class<?> keyClass;
    public final Class<?> primitiveClass;

    public ConstructorKey(Class<?> keyClass, Class<?> primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        // Both classes must be non-null, since equals is called on them directly.
        return other instanceof ConstructorKey && ((ConstructorKey) other).keyClass.equals(this.keyClass) && ((ConstructorKey) other).primitiveClass.equals(this.primitiveClass);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys land in the same bucket.
        return Objects.hash(this.keyClass, this.primitiveClass);
    }

    @Override
    public String toString() {
        return this.keyClass.getSimpleName() + " with primitive type: " + this.primitiveClass.getSimpleName();
    }
}
