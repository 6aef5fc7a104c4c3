/*
 * Checks a registry of constructor and wrapper entries, a provider-ordered instance lookup, and a
 * holder made from encrypted key bytes. Registration tests pin the rule that a key may be
 * registered again only with an equal entry. The provider test adds two named providers for a
 * dummy algorithm and removes them in finally, restoring the global provider list.
 */
package crypto;

import static org.junit.Assert.*;

import app.printing.MultiHandler;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;

import library.version.MultiTypeHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    /**
     * Does nothing and digests to an empty array; it only gives a test provider a working class
     * for the TEST algorithm.
     */
    public static final class TestDigest extends MessageDigest {
        public TestDigest() {
            super("TEST");
        }

        @Override
        protected void engineUpdate(byte input) {
        }

        @Override
        protected void engineUpdate(byte[] input, int offset, int len) {
        }

        @Override
        protected byte[] engineDigest() {
            return new byte[0];
        }

        @Override
        protected void engineReset() {
        }
    }

    /**
     * Security.addProvider puts the provider last in the search order, and it stays registered for
     * the whole JVM until removed by name.
     */
    private static void addProvider(String name, Class<?> digest) {
        Provider provider = new Provider(name, "1", "test") {
        };
        provider.put("MessageDigest.TEST", digest.getName());
        Security.addProvider(provider);
    }

    @Test
    public void registryAcceptsAnEqualRegistrationAgainAndRefusesAnotherForTheSameKey() throws Exception {
        MultiHandler registry = new MultiHandler(8);
        ConstructorEntry entry = new ConstructorEntry(String.class);
        registry.registerConstructor(entry);
        // Registering the identical entry twice passes, and Integer is a separate key, so it does
        // not clash.
        registry.registerConstructor(entry);
        registry.registerConstructor(new ConstructorEntry(Integer.class));
        // A fresh String entry is not equal to the held one, so it is refused with
        // GeneralSecurityException.
        assertEquals("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: String with primitive type: PrimitiveKind", assertThrows(GeneralSecurityException.class, () -> registry.registerConstructor(new ConstructorEntry(String.class))).getMessage());
        wrappers.WrapperEntry wrapper = new wrappers.WrapperEntry(String.class);
        registry.registerWrapper(wrapper);
        registry.registerWrapper(wrapper);
        // Not equal to the wrapper already registered for String.
        assertThrows(GeneralSecurityException.class, () -> registry.registerWrapper(new wrappers.WrapperEntry(String.class)));
        assertEquals("wrapper must be non-null", assertThrows(NullPointerException.class, () -> registry.registerWrapper(null)).getMessage());
    }

    @Test
    public void registryBuiltFromABuilderKeepsItsOwnCopies() throws Exception {
        RegistryBuilder builder = new RegistryBuilder();
        ConstructorEntry entry = new ConstructorEntry(String.class);
        builder.constructors.put(new ConstructorKey(String.class, primitives.PrimitiveKind.class), entry);
        MultiHandler registry = new MultiHandler(builder);
        // Clearing the builder must not empty the registry, and registering into the registry must
        // not write back to the builder.
        builder.constructors.clear();
        registry.registerConstructor(entry);
        registry.registerWrapper(new wrappers.WrapperEntry(Long.class));
        assertTrue(builder.constructors.isEmpty() && builder.wrappers.isEmpty());
        // The copy still holds the builder's entry.
        assertThrows(GeneralSecurityException.class, () -> registry.registerConstructor(new ConstructorEntry(String.class)));
    }

    @Test
    public void providerPolicyTakesThePreferredProvidersFirstThenTheDefault() throws Exception {
        // Instances from this holder are cast to MessageDigest below; preferred providers are
        // tried by name before the default.
        MultiTypeHolder digests = new MultiTypeHolder(0, new EngineWrapper(2));
        addProvider("AndroidOpenSSL", TestDigest.class);
        // Object is not a MessageDigest, so this provider cannot make a TEST digest.
        addProvider("GmsCore_OpenSSL", Object.class);
        try {
            // GmsCore_OpenSSL fails to make its digest, so AndroidOpenSSL's wins.
            assertEquals("AndroidOpenSSL", ((MessageDigest) digests.getInstance("TEST")).getProvider().getName());
            // No test provider offers SHA-256, so the lookup falls back to the default and lands
            // on the same provider as MessageDigest.getInstance.
            assertEquals(MessageDigest.getInstance("SHA-256").getProvider(), ((MessageDigest) digests.getInstance("SHA-256")).getProvider());
            // The default provider's failure reaches the caller.
            assertThrows(java.security.NoSuchAlgorithmException.class, () -> new MultiTypeHolder(0, new EngineWrapper(0)).getInstance("NO-SUCH-CIPHER"));
        } finally {
            Security.removeProvider("AndroidOpenSSL");
            Security.removeProvider("GmsCore_OpenSSL");
        }
    }

    @Test
    public void encryptedBytesAreCopiedAndNeedAccess() {
        byte[] raw = {1, 2, 3};
        MultiTypeHolder key = MultiTypeHolder.fromEncryptedBytes(raw, new access.KeyAccess());
        // Changing the caller's array afterwards does not change the key, so the bytes were copied
        // on entry.
        raw[0] = 9;
        assertEquals(15, key.kind);
        assertEquals(bytes.ByteSequence.copyOf(new byte[] {1, 2, 3}), key.value);
        assertNotEquals(bytes.ByteSequence.copyOf(raw), key.value);
        assertEquals("SecretKeyAccess required", assertThrows(NullPointerException.class, () -> MultiTypeHolder.fromEncryptedBytes(raw, null)).getMessage());
    }
}
