/*
 * Unknown fields are dropped on parse, so o() does not write them back as protobuf-lite would.
 */
package x6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;
import com.google.crypto.tink.shaded.protobuf.l_2;

/** Stand-in for Tink's KmsAeadKeyFormat proto (tink-android, not served): key_uri (1, O()). */
public final class c0_2 implements MessageLite {
    private final String keyUri;

    public c0_2(String keyUri) {
        this.keyUri = keyUri;
    }

    /** parseFrom */
    public static c0_2 P(f_2 data, l_2 registry) throws InvalidProtocolBufferException {
        return parse(data.E());
    }

    static c0_2 parse(byte[] data) throws InvalidProtocolBufferException {
        String keyUri = "";
        ProtoWire.Reader reader = new ProtoWire.Reader(data);
        for (int field; (field = reader.next()) != 0; ) {
            if (field == 1) {
                keyUri = reader.string();
            } else {
                reader.skip();
            }
        }
        return new c0_2(keyUri);
    }

    /** getKeyUri */
    public String O() {
        return keyUri;
    }

    @Override
    public byte[] o() {
        return new ProtoWire.Writer().string(1, keyUri).toByteArray();
    }
}
