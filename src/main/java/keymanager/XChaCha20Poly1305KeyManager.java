/*
 * Manages keys of the XChaCha20Poly1305Key type, whose material is 32 bytes. The constructor's
 * factory passes the bytes from key.P().E() to the z6.w_2 constructor. New keys take 32 fresh
 * bytes from Tink's Random.randBytes, and i rejects any key whose version is not 0 or whose length
 * is not 32. Key creation reads nothing from the i0_2 format, and d checks nothing.
 */
package keymanager;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import s6.r_2;

import x6.h0_2;
import x6.i0_2;
import x6.v_2;

import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;
import z6.w_2;

public class XChaCha20Poly1305KeyManager extends s6.h_2<h0_2> {

  public XChaCha20Poly1305KeyManager() {
    super(
        h0_2.class,
        new s6.h_2.b_2<s6.a_2, h0_2>(s6.a_2.class) {
          @Override
          public s6.a_2 a(h0_2 key) throws InvalidKeyException {
            return new w_2(key.P().E());
          }
        });
  }

  public int getVersion() {
    return 0;
  }

  @Override
  public String c() {
    return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
  }

  @Override
  public v_2.c_2 f() {
    return v_2.c_2.SYMMETRIC;
  }

  @Override
  public h0_2 g(com.google.crypto.tink.shaded.protobuf.f_2 byteString)
      throws InvalidProtocolBufferException {
    return h0_2.S(byteString, com.google.crypto.tink.shaded.protobuf.l_2.b());
  }

  @Override
  public void i(h0_2 key)
      throws GeneralSecurityException {
    Validators.validateVersion(key.Q(), getVersion());
    // The length check comes after the version check, and the constructor's factory does no length
    // check of its own, so a 16-byte or 64-byte key is rejected here.
    if (key.P().size() != 32) {
      throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
    }
  }

  @Override
  public s6.h_2.a_2<i0_2, h0_2> e() {
    return new s6.h_2.a_2<i0_2, h0_2>(
        i0_2.class) {
      @Override
      public h0_2 a(i0_2 format) {
        // The format argument is ignored: every new key gets version 0 and 32 random bytes, so it
        // always passes the length check in i.
        return h0_2.R()
            .G(getVersion())
            .F(com.google.crypto.tink.shaded.protobuf.f_2.h(Random.randBytes(32)))
            .a();
      }

      @Override
      public i0_2 c(com.google.crypto.tink.shaded.protobuf.f_2 byteString)
          throws InvalidProtocolBufferException {
        return i0_2.N(byteString, com.google.crypto.tink.shaded.protobuf.l_2.b());
      }

      @Override
      public void d(i0_2 format) {
        // empty
      }
    };
  }

  /**
   * Registers a {@code KeyManager} for {@code XChaCha20Poly1305Key} key types and {@code
   * XChaCha20Poly1305} primitives.
   */
  public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
    r_2.q(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
  }
}
