/*
 * A protobuf message with two byte-string fields, numbered 1 and 2, together with its parsing,
 * serialization and builder support. PARSER hands each input stream to the reading constructor,
 * which fills a fresh message tag by tag. Serialization writes only non-empty fields, and m()
 * caches the size it computes. Builder holds field values, copies them into a new message in g(),
 * and merges other instances by copying their non-default fields. DEFAULT_INSTANCE, with both
 * fields empty, backs getDefaultInstance(), newBuilder() and the merge shortcuts.
 */
package keychain.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.a0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s_2;
import com.google.protobuf.u_2;

import java.io.IOException;

/**
 * Protobuf message with the bytes fields {@code SymmetricKeyCiphertext} (1)
 * and {@code PayloadCiphertext} (2).
 */
public final class SymmetricKeyCiphertext extends
    n_2 implements u_2 {
  // Use SymmetricKeyCiphertext.newBuilder() to construct.
  public SymmetricKeyCiphertext(n_2.b_2<?> builder) {
    super(builder);
  }
  /**
   * Both fields start at the shared d_2.b value; mergeCiphertext skips a field only when it holds
   * this same reference.
   */
  public SymmetricKeyCiphertext() {
    symmetricKeyCiphertext = com.google.protobuf.d_2.b;
    payloadCiphertext = com.google.protobuf.d_2.b;
  }

  @Override
  public final a0_2
  s() {
    return a0_2.n();
  }
  /**
   * Fills a default-initialized message from input. On any read failure the exception carries this
   * partly filled message through i(this), so Builder.v can still merge what was read. T() runs on
   * success and on failure.
   */
  public SymmetricKeyCiphertext(
      com.google.protobuf.e_2 input,
      parsing.ExtensionRegistry extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.D();
        // A tag is the field number shifted left by 3 plus the wire type, and type 2 means
        // length-delimited: 1*8+2 = 10 for field 1 and 2*8+2 = 18 for field 2. Tag 0 marks the end
        // of input.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Tags of any other field go to input.I; if it returns false, parsing stops as it
            // would at end of input.
            if (!input.I(tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If field 1 appears more than once, each occurrence replaces the last, so the final
            // one wins; field 2 behaves the same.
            this.symmetricKeyCiphertext = input.l();
            break;
          }
          case 18: {
            this.payloadCiphertext = input.l();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.i(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so callers only ever see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).i(this);
    } finally {
      T();
    }
  }

  @Override
  public n_2.f_2
      Q() {
    // Binds the shared accessor table from KeychainProto to this class and its Builder.
    return KeychainProto.internal_static_keychain_proto_SymmetricKeyCiphertext_fieldAccessorTable
        .e(
            SymmetricKeyCiphertext.class, Builder.class);
  }

  public static final int SYMMETRIC_KEY_CIPHERTEXT_FIELD_NUMBER = 1;
  /**
   * Starts at d_2.b and is reassigned by the reading constructor and by Builder.g().
   */
  public com.google.protobuf.d_2 symmetricKeyCiphertext;
  /**
   * <code>bytes SymmetricKeyCiphertext = 1;</code>
   * @return The symmetricKeyCiphertext.
   */
  public com.google.protobuf.d_2 getSymmetricKeyCiphertext() {
    return symmetricKeyCiphertext;
  }

  public static final int PAYLOAD_CIPHERTEXT_FIELD_NUMBER = 2;
  public com.google.protobuf.d_2 payloadCiphertext;
  /**
   * <code>bytes PayloadCiphertext = 2;</code>
   * @return The payloadCiphertext.
   */
  public com.google.protobuf.d_2 getPayloadCiphertext() {
    return payloadCiphertext;
  }

  /**
   * Cache for d(): -1 means not yet computed, 1 means true and 0 means false. The message has no
   * required fields to check.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean d() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void r(CodedOutputStream output)
                      throws CodedOutputStream.OutOfSpaceException {
    // Empty fields are skipped, so a message with both fields empty writes zero bytes. m() applies
    // the same isEmpty test, so the size it reports matches what is written here.
    if (!symmetricKeyCiphertext.isEmpty()) {
      output.c0(1, symmetricKeyCiphertext);
    }
    if (!payloadCiphertext.isEmpty()) {
      output.c0(2, payloadCiphertext);
    }
  }

  @Override
  public int m() {
    // b caches the serialized size, with -1 meaning not yet computed. The first call sums the
    // sizes of the non-empty fields and stores the total.
    int size = b;
    if (size != -1) return size;

    size = 0;
    if (!symmetricKeyCiphertext.isEmpty()) {
      size += CodedOutputStream
        .g(1, symmetricKeyCiphertext);
    }
    if (!payloadCiphertext.isEmpty()) {
      size += CodedOutputStream
        .g(2, payloadCiphertext);
    }
    b = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Arguments of another type go to super.equals. Two instances are equal when both byte fields
    // are equal.
    if (!(obj instanceof SymmetricKeyCiphertext)) {
      return super.equals(obj);
    }
    SymmetricKeyCiphertext other = (SymmetricKeyCiphertext) obj;

    if (!getSymmetricKeyCiphertext()
        .equals(other.getSymmetricKeyCiphertext())) return false;
    if (!getPayloadCiphertext()
        .equals(other.getPayloadCiphertext())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // a caches the hash, with 0 meaning not computed, so a hash that comes out as 0 is recomputed
    // on every call. The hash mixes the descriptor, each field number and value, and c.
    int h = a;
    if (h != 0) {
      return h;
    }
    h = 41;
    h = (19 * h) + l().hashCode();
    h = (37 * h) + SYMMETRIC_KEY_CIPHERTEXT_FIELD_NUMBER;
    h = (53 * h) + getSymmetricKeyCiphertext().hashCode();
    h = (37 * h) + PAYLOAD_CIPHERTEXT_FIELD_NUMBER;
    h = (53 * h) + getPayloadCiphertext().hashCode();
    h = (29 * h) + c.hashCode();
    a = h;
    return h;
  }

  public static SymmetricKeyCiphertext parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    // Delegates to PARSER, whose b() runs the reading constructor.
    return PARSER.a(data);
  }

  public static SymmetricKeyCiphertext getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final SymmetricKeyCiphertext DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so both fields are empty. f() and mergeCiphertext
    // compare against this exact instance.
    DEFAULT_INSTANCE = new SymmetricKeyCiphertext();
  }

  public static parsing.MessageParser<SymmetricKeyCiphertext> parser() {
    return PARSER;
  }

  @Override
  public parsing.MessageParser<SymmetricKeyCiphertext> q() {
    return PARSER;
  }

  @Override
  public SymmetricKeyCiphertext e() {
    return DEFAULT_INSTANCE;
  }

  public static final parsing.MessageParser<SymmetricKeyCiphertext>
      PARSER = new com.google.protobuf.c_2<SymmetricKeyCiphertext>() {
    @Override
    public SymmetricKeyCiphertext b(
        com.google.protobuf.e_2 input,
        parsing.ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse creates a new message through the reading constructor.
      return new SymmetricKeyCiphertext(input, extensionRegistry);
    }
  };

  @Override
  public Builder f() {
    // The default instance has only empty fields, so a plain new Builder suffices; any other
    // instance is merged into the new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeCiphertext(this);
  }

  @Override
  public Builder c() {
    return newBuilder();
  }
  public static Builder newBuilder() {
    // Calls f() on the default instance, so the result is always an empty Builder.
    return DEFAULT_INSTANCE.f();
  }

  @Override
  public Builder U(n_2.c_2 parent) {
    return new Builder(parent);
  }

  /**
   * Builder for {@link SymmetricKeyCiphertext}.
   */
  public static final class Builder extends
      n_2.b_2<
        Builder> implements
      u_2 {
    @Override
    public n_2.f_2
        X() {
      return KeychainProto.internal_static_keychain_proto_SymmetricKeyCiphertext_fieldAccessorTable
          .e(
              SymmetricKeyCiphertext.class, Builder.class);
    }

    // Construct using SymmetricKeyCiphertext.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        n_2.c_2 parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (SymmetricKeyCiphertext.d) {
      }
    }

    @Override
    public Descriptors.b_2
        l() {
      return KeychainProto.internal_static_keychain_proto_SymmetricKeyCiphertext_descriptor;
    }

    @Override
    public SymmetricKeyCiphertext e() {
      return SymmetricKeyCiphertext.getDefaultInstance();
    }

    @Override
    public SymmetricKeyCiphertext a() {
      // Builds as g() does, then checks d(). Because there are no required fields, d() fails only
      // if memoizedIsInitialized already holds 0.
      SymmetricKeyCiphertext result = g();
      if (!result.d()) {
        throw com.google.protobuf.a_2.a_3.O(result);
      }
      return result;
    }

    @Override
    public SymmetricKeyCiphertext g() {
      // Copies the builder's current field references into the new message; c0() runs after the
      // copy.
      SymmetricKeyCiphertext result = new SymmetricKeyCiphertext(this);
      result.symmetricKeyCiphertext = symmetricKeyCiphertext;
      result.payloadCiphertext = payloadCiphertext;
      c0();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }

    @Override
    public Builder i(
        Descriptors.f_2 field,
        Object value) {
      return super.i(field, value);
    }
    @Override
    public Builder p(
        Descriptors.f_2 field,
        Object value) {
      return super.p(field, value);
    }

    @Override
    public Builder u0(s_2 other) {
      // Instances of this class are merged field by field; any other message goes to the generic
      // merge in super.u0.
      if (other instanceof SymmetricKeyCiphertext) {
        return mergeCiphertext((SymmetricKeyCiphertext)other);
      } else {
        super.u0(other);
        return this;
      }
    }

    public Builder mergeCiphertext(SymmetricKeyCiphertext other) {
      // Fields are compared with d_2.b by reference, so only a field holding that exact shared
      // value is skipped; a different empty byte string is still copied.
      if (other == SymmetricKeyCiphertext.getDefaultInstance()) return this;
      if (other.getSymmetricKeyCiphertext() != com.google.protobuf.d_2.b) {
        setSymmetricKeyCiphertext(other.getSymmetricKeyCiphertext());
      }
      if (other.getPayloadCiphertext() != com.google.protobuf.d_2.b) {
        setPayloadCiphertext(other.getPayloadCiphertext());
      }
      d0();
      return this;
    }

    @Override
    public final Builder T0(
        final a0_2 unknownFields) {
      // The unknown fields passed in are ignored and the builder is returned unchanged; N below
      // does the same.
      return this;
    }

    @Override
    public final Builder N(
        final a0_2 unknownFields) {
      return this;
    }


    @Override
    public Builder v(
        com.google.protobuf.e_2 input,
        parsing.ExtensionRegistry extensionRegistry)
        throws IOException {
      // If parsing fails, the partly read message from e.a() is still merged in the finally block
      // before the exception from e.k() propagates. The builder therefore keeps whatever was read
      // before the error.
      SymmetricKeyCiphertext parsedMessage = null;
      try {
        parsedMessage = PARSER.b(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (SymmetricKeyCiphertext) e.a();
        throw e.k();
      } finally {
        if (parsedMessage != null) {
          mergeCiphertext(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public com.google.protobuf.b_2.a_2 z(
        com.google.protobuf.e_2 input,
        parsing.ExtensionRegistry extensionRegistry)
        throws IOException {
      // Delegates to v, so both entry points share the same merge-on-failure behavior.
      return v(input, extensionRegistry);
    }

    public com.google.protobuf.d_2 symmetricKeyCiphertext = com.google.protobuf.d_2.b;
    /**
     * <code>bytes SymmetricKeyCiphertext = 1;</code>
     * @param value The symmetricKeyCiphertext to set.
     * @return This builder for chaining.
     */
    public Builder setSymmetricKeyCiphertext(com.google.protobuf.d_2 value) {
      // Null is rejected, so the field always holds a d_2 instance; d0() runs after every change.
      if (value == null) {
        throw new NullPointerException();
      }

      symmetricKeyCiphertext = value;
      d0();
      return this;
    }

    public com.google.protobuf.d_2 payloadCiphertext = com.google.protobuf.d_2.b;
    /**
     * <code>bytes PayloadCiphertext = 2;</code>
     * @param value The payloadCiphertext to set.
     * @return This builder for chaining.
     */
    public Builder setPayloadCiphertext(com.google.protobuf.d_2 value) {
      // Same rule as setSymmetricKeyCiphertext: null throws before the field changes.
      if (value == null) {
        throw new NullPointerException();
      }

      payloadCiphertext = value;
      d0();
      return this;
    }
  }
}
