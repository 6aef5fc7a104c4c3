package access;

/** Grants access to secret key material. */
public final class KeyAccess {
}
