package s6;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;

/**
 * Tink's Aead under the short name and member names the code uses: a encrypts, b decrypts. The
 * real encrypt and decrypt hand on to them, so such an Aead passes to code taking Tink's.
 */
public interface a_2 extends Aead {
    /** encrypt(plaintext, associatedData) */
    byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    /** decrypt(ciphertext, associatedData) */
    byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;

    @Override
    default byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return a(plaintext, associatedData);
    }

    @Override
    default byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return b(ciphertext, associatedData);
    }

    /** Tink's Aead under this name: itself when it already is one. */
    static a_2 of(final Aead aead) {
        if (aead instanceof a_2) {
            return (a_2) aead;
        }
        return new a_2() {
            @Override
            public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                return aead.encrypt(plaintext, associatedData);
            }

            @Override
            public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                return aead.decrypt(ciphertext, associatedData);
            }
        };
    }
}
