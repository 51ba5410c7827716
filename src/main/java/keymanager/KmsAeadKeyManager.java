/*
 * Manages keys of the KmsAeadKey type. Each b0_2 key carries a URI string, and the primitive built
 * for it is whatever s6.n_2 returns for that URI. New keys are built from a c0_2 format at version
 * 0, and keys are validated so that only version 0 passes.
 */
package keymanager;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

import s6.r_2;

import x6.b0_2;
import x6.c0_2;
import x6.v_2;

import com.google.crypto.tink.subtle.Validators;

/** This key manager produces {@code Aead} instances obtained from a KMS client. */
public class KmsAeadKeyManager extends s6.h_2<b0_2> {
  public KmsAeadKeyManager() {
    super(
        b0_2.class,
        new s6.h_2.b_2<s6.a_2, b0_2>(s6.a_2.class) {
          @Override
          public s6.a_2 a(b0_2 key) throws GeneralSecurityException {
            // The string from key.P().O() is passed both to s6.n_2.a and to b on its result.
            String keyUri = key.P().O();
            return s6.n_2.a(keyUri).b(keyUri);
          }
        });
  }

  public int getVersion() {
    return 0;
  }

  @Override
  public String c() {
    return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
  }

  @Override
  public v_2.c_2 f() {
    return v_2.c_2.REMOTE;
  }

  @Override
  public b0_2 g(com.google.crypto.tink.shaded.protobuf.f_2 byteString)
      throws InvalidProtocolBufferException {
    return b0_2.S(byteString, com.google.crypto.tink.shaded.protobuf.l_2.b());
  }

  @Override
  public void i(b0_2 key)
      throws GeneralSecurityException {
    // Tink's Validators.validateVersion throws GeneralSecurityException unless the key's version
    // lies between 0 and getVersion, so only version 0 passes.
    Validators.validateVersion(key.Q(), getVersion());
  }

  @Override
  public s6.h_2.a_2<c0_2, b0_2> e() {
    return new s6.h_2.a_2<c0_2, b0_2>(c0_2.class) {
      @Override
      public b0_2 a(c0_2 format) {
        // The format is copied into the new key unchanged and the version is set to 0; d accepts
        // any format because it checks nothing.
        return b0_2.R().F(format).G(getVersion()).a();
      }

      @Override
      public c0_2 c(com.google.crypto.tink.shaded.protobuf.f_2 byteString)
          throws InvalidProtocolBufferException {
        return c0_2.P(byteString, com.google.crypto.tink.shaded.protobuf.l_2.b());
      }

      @Override
      public void d(c0_2 format) {
        // empty.
      }
    };
  }

  /**
   * Registers a {@code KeyManager} for {@code KmsAeadKey} key types and KMS-backed {@code Aead} primitives.
   */
  public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
    r_2.q(new KmsAeadKeyManager(), newKeyAllowed);
  }
}
