/*
 * Builds the descriptor of the keychain proto file once, at class load, and looks up its six
 * message descriptors by position. The static block passes the descriptor data to
 * Descriptors.g_2.q, and the callback stores the built root in descriptor. Every later lookup goes
 * through getDescriptor(), so it depends on that assignment having happened first. Message classes
 * such as SymmetricKeyCiphertext read their descriptor and field accessor table from the static
 * fields here.
 */
package keychain.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.j_2;
import com.google.protobuf.n_2;

/**
 * Holds the file descriptor of the keychain proto file and the descriptors of its messages.
 */
public final class KeychainProto {
  /**
   * Descriptor at position 0 of the file; SymmetricKeyCiphertext.Builder.l() returns it.
   */
  public static final com.google.protobuf.Descriptors.b_2
    internal_static_keychain_proto_SymmetricKeyCiphertext_descriptor;
  /**
   * Reflection table pairing that descriptor with its field names; SymmetricKeyCiphertext.Q() and
   * Builder.X() bind it to their classes through e(...).
   */
  public static final
    com.google.protobuf.n_2.f_2
      internal_static_keychain_proto_SymmetricKeyCiphertext_fieldAccessorTable;
  public static final Descriptors.b_2
    internal_static_keychain_proto_PaddingKeyBytes_descriptor;
  public static final Descriptors.b_2
    internal_static_keychain_proto_AuthSecretKeyBytes_descriptor;
  public static final Descriptors.b_2
    internal_static_keychain_proto_AuthSecretKeyPair_descriptor;
  public static final Descriptors.b_2
    internal_static_keychain_proto_KeychainKey_descriptor;
  public static final Descriptors.b_2
    internal_static_keychain_proto_KeychainCiphertext_descriptor;

  public static Descriptors.g_2
      getDescriptor() {
    return descriptor;
  }
  public static  Descriptors.g_2
      descriptor;
  static {
    String[] descriptorData = {
      "",
      "",
    };
    // The callback receives the built root and stores it in descriptor, which each l() lookup
    // below reads through getDescriptor().
    Descriptors.g_2.q(descriptorData,
        new Descriptors.g_2[] {
        }, new Descriptors.g_2.a_2() {
          public j_2 a(Descriptors.g_2 root) {
            descriptor = root;
            return null;
          }
        });
    // The indexes 0 to 5 passed to get() must follow the order of the messages in the file
    // descriptor, or a message would be paired with the wrong descriptor.
    internal_static_keychain_proto_SymmetricKeyCiphertext_descriptor =
      getDescriptor().l().get(0);
    // Names are listed in field-number order, matching fields 1 and 2 of SymmetricKeyCiphertext.
    internal_static_keychain_proto_SymmetricKeyCiphertext_fieldAccessorTable = new
      n_2.f_2(
        internal_static_keychain_proto_SymmetricKeyCiphertext_descriptor,
        new String[] { "SymmetricKeyCiphertext", "PayloadCiphertext", });
    internal_static_keychain_proto_PaddingKeyBytes_descriptor =
      getDescriptor().l().get(1);
    new
      n_2.f_2(
        internal_static_keychain_proto_PaddingKeyBytes_descriptor,
        new String[] { "Padding", "KeyBytes", });
    internal_static_keychain_proto_AuthSecretKeyBytes_descriptor =
      getDescriptor().l().get(2);
    new
      n_2.f_2(
        internal_static_keychain_proto_AuthSecretKeyBytes_descriptor,
        new String[] { "AuthSecret", "KeyBytes", });
    internal_static_keychain_proto_AuthSecretKeyPair_descriptor =
      getDescriptor().l().get(3);
    new
      n_2.f_2(
        internal_static_keychain_proto_AuthSecretKeyPair_descriptor,
        new String[] { "AuthSecret", "PublicKeyBytes", "PrivateKeyBytes", });
    internal_static_keychain_proto_KeychainKey_descriptor =
      getDescriptor().l().get(4);
    new
      n_2.f_2(
        internal_static_keychain_proto_KeychainKey_descriptor,
        new String[] { "KeychainUniqueId", "SerialNumber", "IsAuth", "KeyBytes", });
    internal_static_keychain_proto_KeychainCiphertext_descriptor =
      getDescriptor().l().get(5);
    new
      n_2.f_2(
        internal_static_keychain_proto_KeychainCiphertext_descriptor,
        new String[] { "KeychainUniqueId", "KeySerialNumber", "IsAuthKey", "Ciphertext", });
  }
}
