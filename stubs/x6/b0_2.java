/*
 * Unknown fields are dropped on parse rather than kept for o() as protobuf-lite keeps them, and a
 * second params field replaces the first instead of merging into it.
 */
package x6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;
import com.google.crypto.tink.shaded.protobuf.l_2;

/** Stand-in for Tink's KmsAeadKey proto (tink-android, not served): version (1, Q()), params (2, P()). */
public final class b0_2 implements MessageLite {
    private final int version;
    private final c0_2 params;

    private b0_2(int version, c0_2 params) {
        this.version = version;
        this.params = params;
    }

    /** newBuilder */
    public static Builder R() {
        return new Builder();
    }

    /** parseFrom */
    public static b0_2 S(f_2 data, l_2 registry) throws InvalidProtocolBufferException {
        int version = 0;
        c0_2 params = new c0_2("");
        ProtoWire.Reader reader = new ProtoWire.Reader(data.E());
        for (int field; (field = reader.next()) != 0; ) {
            switch (field) {
                case 1: version = reader.int32(); break;
                case 2: params = c0_2.parse(reader.bytes()); break;
                default: reader.skip(); break;
            }
        }
        return new b0_2(version, params);
    }

    /** getParams */
    public c0_2 P() {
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
        private c0_2 params = new c0_2("");

        public Builder F(c0_2 params) {
            this.params = params;
            return this;
        }

        public Builder G(int version) {
            this.version = version;
            return this;
        }

        public b0_2 a() {
            return new b0_2(version, params);
        }
    }
}
