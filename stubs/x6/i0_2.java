package x6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;
import com.google.crypto.tink.shaded.protobuf.l_2;

/** Stand-in for Tink's XChaCha20Poly1305KeyFormat proto (tink-android, not served): version (1). */
public final class i0_2 implements MessageLite {
    private final int version;

    private i0_2(int version) {
        this.version = version;
    }

    /** parseFrom */
    public static i0_2 N(f_2 data, l_2 registry) throws InvalidProtocolBufferException {
        int version = 0;
        ProtoWire.Reader reader = new ProtoWire.Reader(data.E());
        for (int field; (field = reader.next()) != 0; ) {
            if (field == 1) {
                version = reader.int32();
            } else {
                // Unknown fields are dropped here, so o() won't write them back, unlike
                // protobuf-lite, which keeps and reserializes them.
                reader.skip();
            }
        }
        return new i0_2(version);
    }

    @Override
    public byte[] o() {
        return new ProtoWire.Writer().int32(1, version).toByteArray();
    }
}
