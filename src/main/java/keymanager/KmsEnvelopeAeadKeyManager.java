/*
 * Manages keys of the KmsEnvelopeAeadKey type. A d0_2 key holds a URI, read through key.P().P(),
 * and a second field, key.P().O(). The primitive built for it is a LengthPrefixedAead that wraps
 * whatever s6.n_2 returns for that URI. That wrapper writes the remotely encrypted data key,
 * prefixed by its four-byte length, in front of the payload ciphertext. Keys are created from an
 * e0_2 format at version 0, and only version 0 passes validation.
 */
package keymanager;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

import s6.r_2;

import x6.d0_2;
import x6.e0_2;
import x6.v_2;

import com.google.crypto.tink.subtle.Validators;

/** This key manager produces new instances of {@code LengthPrefixedAead}. */
public class KmsEnvelopeAeadKeyManager extends s6.h_2<d0_2> {
  public KmsEnvelopeAeadKeyManager() {
    super(
        d0_2.class,
        new s6.h_2.b_2<s6.a_2, d0_2>(s6.a_2.class) {
          @Override
          public s6.a_2 a(d0_2 key)
              throws GeneralSecurityException {
            String keyUri = key.P().P();
            s6.a_2 remoteAead = s6.n_2.a(keyUri).b(keyUri);
            // Unlike KmsAeadKeyManager, the remote primitive is not returned directly; it is
            // wrapped, with key.P().O() passed as the wrapper's keyInfo.
            return new LengthPrefixedAead(key.P().O(), remoteAead);
          }
        });
  }

  public int getVersion() {
    return 0;
  }

  @Override
  public String c() {
    return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
  }

  @Override
  public v_2.c_2 f() {
    return v_2.c_2.REMOTE;
  }

  @Override
  public d0_2 g(com.google.crypto.tink.shaded.protobuf.f_2 byteString)
      throws InvalidProtocolBufferException {
    return d0_2.S(byteString, com.google.crypto.tink.shaded.protobuf.l_2.b());
  }

  @Override
  public void i(d0_2 key)
      throws GeneralSecurityException {
    // Only version 0 passes, because validateVersion rejects any version above getVersion.
    Validators.validateVersion(key.Q(), getVersion());
  }

  @Override
  public s6.h_2.a_2<e0_2, d0_2> e() {
    return new s6.h_2.a_2<e0_2, d0_2>(
        e0_2.class) {
      @Override
      public d0_2 a(e0_2 format) {
        return d0_2.R().F(format).G(getVersion()).a();
      }

      @Override
      public e0_2 c(com.google.crypto.tink.shaded.protobuf.f_2 byteString)
          throws InvalidProtocolBufferException {
        return e0_2.Q(byteString, com.google.crypto.tink.shaded.protobuf.l_2.b());
      }

      @Override
      public void d(e0_2 format) {
        // empty.
      }
    };
  }

  /**
   * Registers a {@code KeyManager} for {@code KmsEnvelopeAeadKey} key types and
   * {@code LengthPrefixedAead} primitives.
   */
  public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
    r_2.q(new KmsEnvelopeAeadKeyManager(), newKeyAllowed);
  }
}
