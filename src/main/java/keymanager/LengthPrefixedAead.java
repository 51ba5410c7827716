package keymanager;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import s6.r_2;

import x6.x_2;

/**
 * Envelope {@code Aead}: a fresh data key is encrypted with the remote {@code Aead} and stored,
 * length-prefixed, in front of the payload ciphertext.
 */
public final class LengthPrefixedAead implements s6.a_2 {
  public static final byte[] EMPTY = new byte[0];

  public final x_2 keyInfo;
  public final s6.a_2 payloadAead;

  public LengthPrefixedAead(x_2 keyInfo, s6.a_2 payloadAead) {
    this.keyInfo = keyInfo;
    this.payloadAead = payloadAead;
  }

  /**
   * Encrypts {@code plaintext} with {@code associatedData} as associated authenticated data.
   *
   * @return a resulting ciphertext consisting of the encrypted key concatenated to the ciphertext
   */
  @Override
  public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    byte[] dek = r_2.o(keyInfo).o();
    // The dek is wrapped with EMPTY associated data, and b() must also use EMPTY or unwrapping
    // fails. associatedData is bound only to the payload.
    byte[] encryptedKey = this.payloadAead.a(dek, EMPTY);
    s6.a_2 dekAead = r_2.i(keyInfo.S(), dek, s6.a_2.class);
    byte[] encryptedPayload = dekAead.a(plaintext, associatedData);
    return concat(encryptedKey, encryptedPayload);
  }

  /**
   * Decrypts {@code ciphertext} with {@code associatedData} as associated authenticated data.
   *
   * @return the resulting plaintext.
   */
  @Override
  public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    try {
      ByteBuffer buffer = ByteBuffer.wrap(ciphertext);
      int length = buffer.getInt();
      // Zero or negative lengths are rejected, as are lengths past the buffer. A length equal to
      // ciphertext.length - 4 leaves an empty payload, which still goes to dekAead.
      if (length <= 0 || length > ciphertext.length - 4) {
        throw new GeneralSecurityException("invalid ciphertext");
      }
      byte[] encryptedDek = new byte[length];
      buffer.get(encryptedDek, /*offset=*/ 0, length);
      byte[] encryptedPayload = new byte[buffer.remaining()];
      buffer.get(encryptedPayload, /*offset=*/ 0, buffer.remaining());
      byte[] dek = this.payloadAead.b(encryptedDek, EMPTY);
      s6.a_2 dekAead = r_2.i(keyInfo.S(), dek, s6.a_2.class);
      return dekAead.b(encryptedPayload, associatedData);
    } catch (IndexOutOfBoundsException
        | BufferUnderflowException
        | NegativeArraySizeException e) {
      // Fewer than 4 bytes makes getInt() throw. Every such parse failure becomes the same
      // GeneralSecurityException.
      throw new GeneralSecurityException("invalid ciphertext", e);
    }
  }

  /** @return a byte array consisting of the length of {@code x}, {@code x}, and {@code y}. */
  public final byte[] concat(byte[] x, byte[] y) {
    // Layout is a 4-byte big-endian length of x, then x, then y. A 5-byte x and a 20-byte y give
    // 29 bytes starting 00 00 00 05.
    return ByteBuffer.allocate(x.length + 4 + y.length)
        .putInt(x.length)
        .put(x)
        .put(y)
        .array();
  }
}
