/*
 * Takes only an algorithm name, so the implementation decides which provider and engine type serve
 * it.
 */
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Chooses the security provider an engine is taken from. */
public interface ProviderPolicy {
    Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
