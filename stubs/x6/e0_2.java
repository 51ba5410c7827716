/*
 * Unknown fields are dropped instead of re-emitted by o(), and a repeated dek_template field
 * replaces the earlier one rather than merging as protobuf would.
 */
package x6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;
import com.google.crypto.tink.shaded.protobuf.l_2;

/**
 * Stand-in for Tink's KmsEnvelopeAeadKeyFormat proto (tink-android, not served): kek_uri (1,
 * P()), dek_template (2, O()).
 */
public final class e0_2 implements MessageLite {
    private final String kekUri;
    private final x_2 dekTemplate;

    public e0_2(String kekUri, x_2 dekTemplate) {
        this.kekUri = kekUri;
        this.dekTemplate = dekTemplate;
    }

    /** parseFrom */
    public static e0_2 Q(f_2 data, l_2 registry) throws InvalidProtocolBufferException {
        return parse(data.E());
    }

    static e0_2 parse(byte[] data) throws InvalidProtocolBufferException {
        String kekUri = "";
        x_2 dekTemplate = new x_2("", new byte[0], 0);
        ProtoWire.Reader reader = new ProtoWire.Reader(data);
        for (int field; (field = reader.next()) != 0; ) {
            switch (field) {
                case 1: kekUri = reader.string(); break;
                case 2: dekTemplate = x_2.parseFrom(reader.bytes()); break;
                default: reader.skip(); break;
            }
        }
        return new e0_2(kekUri, dekTemplate);
    }

    /** getDekTemplate */
    public x_2 O() {
        return dekTemplate;
    }

    /** getKekUri */
    public String P() {
        return kekUri;
    }

    @Override
    public byte[] o() {
        return new ProtoWire.Writer().string(1, kekUri).bytes(2, dekTemplate.o()).toByteArray();
    }
}
