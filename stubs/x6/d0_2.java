/*
 * Unknown fields are dropped rather than re-emitted by o() as in protobuf-lite, and a repeated
 * params field replaces the earlier one instead of merging.
 */
package x6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;
import com.google.crypto.tink.shaded.protobuf.l_2;

/** Stand-in for Tink's KmsEnvelopeAeadKey proto (tink-android, not served): version (1, Q()), params (2, P()). */
public final class d0_2 implements MessageLite {
    private final int version;
    private final e0_2 params;

    private d0_2(int version, e0_2 params) {
        this.version = version;
        this.params = params;
    }

    /** newBuilder */
    public static Builder R() {
        return new Builder();
    }

    /** parseFrom */
    public static d0_2 S(f_2 data, l_2 registry) throws InvalidProtocolBufferException {
        int version = 0;
        e0_2 params = new e0_2("", new x_2("", new byte[0], 0));
        ProtoWire.Reader reader = new ProtoWire.Reader(data.E());
        for (int field; (field = reader.next()) != 0; ) {
            switch (field) {
                case 1: version = reader.int32(); break;
                case 2: params = e0_2.parse(reader.bytes()); break;
                default: reader.skip(); break;
            }
        }
        return new d0_2(version, params);
    }

    /** getParams */
    public e0_2 P() {
        return params;
    }

    /** getVersion */
    public int Q() {
        return version;
    }

    @Override
    public byte[] o() {
        return new ProtoWire.Writer().int32(1, version).bytes(2, params.o()).toByteArray();
    }

    /** F sets the params, G the version, a() builds. */
    public static final class Builder {
        private int version;
        private e0_2 params = new e0_2("", new x_2("", new byte[0], 0));

        /**
         * Null is accepted, unlike a generated setter, which throws; o() then fails on params.o().
         */
        public Builder F(e0_2 params) {
            this.params = params;
            return this;
        }

        public Builder G(int version) {
            this.version = version;
            return this;
        }

        public d0_2 a() {
            return new d0_2(version, params);
        }
    }
}
