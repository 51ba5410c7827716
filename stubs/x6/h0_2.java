/*
 * Unknown fields are dropped on parse rather than kept for o() as protobuf-lite keeps them.
 */
package x6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;
import com.google.crypto.tink.shaded.protobuf.l_2;

/** Stand-in for Tink's XChaCha20Poly1305Key proto (tink-android, not served): version (1, Q()), key_value (3, P()). */
public final class h0_2 implements MessageLite {
    private final int version;
    private final f_2 keyValue;

    private h0_2(int version, f_2 keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    /** newBuilder */
    public static Builder R() {
        return new Builder();
    }

    /** parseFrom */
    public static h0_2 S(f_2 data, l_2 registry) throws InvalidProtocolBufferException {
        int version = 0;
        f_2 keyValue = f_2.EMPTY;
        ProtoWire.Reader reader = new ProtoWire.Reader(data.E());
        for (int field; (field = reader.next()) != 0; ) {
            switch (field) {
                case 1: version = reader.int32(); break;
                case 3: keyValue = f_2.h(reader.bytes()); break;
                default: reader.skip(); break;
            }
        }
        return new h0_2(version, keyValue);
    }

    /** getKeyValue */
    public f_2 P() {
        return keyValue;
    }

    /** getVersion */
    public int Q() {
        return version;
    }

    @Override
    public byte[] o() {
        return new ProtoWire.Writer().int32(1, version).bytes(3, keyValue.E()).toByteArray();
    }

    /** G sets the version, F the key value, a() builds. */
    public static final class Builder {
        private int version;
        private f_2 keyValue = f_2.EMPTY;

        /**
         * Null is stored here, where a generated setter throws NullPointerException; o() then
         * fails on keyValue.E().
         */
        public Builder F(f_2 keyValue) {
            this.keyValue = keyValue;
            return this;
        }

        public Builder G(int version) {
            this.version = version;
            return this;
        }

        public h0_2 a() {
            return new h0_2(version, keyValue);
        }
    }
}
