package z6;

import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import s6.a_2;

/** Tink's subtle XChaCha20Poly1305 Aead under the short name the code uses; it hands on to Tink's. */
public final class w_2 implements a_2 {
    private final XChaCha20Poly1305 aead;

    public w_2(byte[] key) throws InvalidKeyException {
        try {
            this.aead = new XChaCha20Poly1305(key);
        } catch (InvalidKeyException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new InvalidKeyException(e.getMessage(), e);
        }
    }

    @Override
    public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decrypt(ciphertext, associatedData);
    }
}
