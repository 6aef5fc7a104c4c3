/*
 * One instance serves one engine type: kind is fixed at construction, and getInstance dispatches
 * on it. Afterwards a caller needs only an algorithm name and an optional provider.
 */
package crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

/** Gets a JCE engine by algorithm, from provider or, when it is null, the default: kind 0 a Cipher, 1 a Mac, others a MessageDigest. */
public final class EngineWrapper {

    public final int kind;

    public EngineWrapper(int kind) {
        this.kind = kind;
    }

    /**
     * Only the Cipher path can throw NoSuchPaddingException, while all three throw
     * NoSuchAlgorithmException when the algorithm is not offered.
     */
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (this.kind) {
            case 0:
                return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            case 1:
                return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
        }
        // Any kind other than 0 or 1, negatives included, falls through to here.
        return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
    }
}
