package x6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;

/**
 * Stand-in for Tink's KeyTemplate proto (tink-android, not served) under the short name the code
 * uses: type_url (1, S()), value (2, the serialized key format), output_prefix_type (3).
 */
public final class x_2 implements MessageLite {
    private final String typeUrl;
    private final byte[] value;
    private final int outputPrefixType;

    public x_2(String typeUrl, byte[] value, int outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value.clone();
        this.outputPrefixType = outputPrefixType;
    }

    public static x_2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        String typeUrl = "";
        byte[] value = new byte[0];
        int outputPrefixType = 0;
        ProtoWire.Reader reader = new ProtoWire.Reader(data);
        for (int field; (field = reader.next()) != 0; ) {
            switch (field) {
                case 1: typeUrl = reader.string(); break;
                case 2: value = reader.bytes(); break;
                case 3: outputPrefixType = reader.int32(); break;
                // Unknown fields are discarded rather than kept, so o() loses them, unlike
                // protobuf-lite, which preserves and reserializes them.
                default: reader.skip(); break;
            }
        }
        return new x_2(typeUrl, value, outputPrefixType);
    }

    /** getTypeUrl */
    public String S() {
        return typeUrl;
    }

    /** getValue: the serialized key format */
    public f_2 getValue() {
        return f_2.h(value);
    }

    @Override
    public byte[] o() {
        return new ProtoWire.Writer().string(1, typeUrl).bytes(2, value).int32(3, outputPrefixType).toByteArray();
    }
}
