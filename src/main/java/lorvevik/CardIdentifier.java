/*
 * Tracks one cryptogram information byte that starts at 0, becomes 0x80 through
 * indicateOnlineDecision and returns to 0 through indicateDecline or wipe; it can be emitted as a
 * one-byte TLV under CID_TAG or as a raw one-byte array.
 */
package lorvevik;

import com.sylatix.mchipengine.emvtags.a.if__2;
import com.sylatix.mchipengine.emvtags.a.u2ca;
import com.sylatix.mchipengine.emvtags.a.u2cb;
import com.sylatix.mchipengine.utils.MChipByteArray;

import tlv.Tlv;
import wallet.support.Wipeable;

public final class CardIdentifier extends ValueHolder<Byte> implements Wipeable {
    public static final MChipByteArray CID_TAG;

    public CardIdentifier() {
        this.value = (byte) 0;
        Byte cid = this.value;
        this.logger.d("CID initialize %02X", cid);
    }

    public final void indicateOnlineDecision() {
        // (byte) -128 has the bit pattern 0x80, the only nonzero value this class assigns; the
        // %02X log prints it as 80.
        this.value = (byte) -128;
        Byte cid = this.value;
        this.logger.d("CID indicateOnlineDecisionSoArqcReturned, new cid=%02X", cid);
    }

    public final void indicateDecline() {
        this.value = (byte) 0;
        Byte cid = this.value;
        this.logger.d("CID indicateDeclineSoAacReturned, new cid=%02X", cid);
    }

    public final Tlv toTlv() throws if__2, u2ca, u2cb {
        return new Tlv(CID_TAG, MChipByteArray.of(this.value.byteValue()));
    }

    public final MChipByteArray getBytes() {
        return MChipByteArray.of(this.value.byteValue());
    }

    @Override
    public final void wipe() {
        // toTlv and getBytes unbox value with byteValue, so it must never be null; wipe therefore
        // resets it to 0 instead of clearing the reference.
        this.value = 0;
    }

    static {
        CID_TAG = MChipByteArray.of(new byte[]{(byte) 159, (byte) 39});
    }
}
