/*
 * Holds a three-byte point-of-sale capability value whose indicate methods each OR one bit into
 * byte 1 and log the binary form; toTlv emits the value under POSCII_TAG, and wipe hands the array
 * to a library wipe helper.
 */
package lorvevik;

import com.sylatix.mchipengine.emvtags.a.if__2;
import com.sylatix.mchipengine.emvtags.a.u2ca;
import com.sylatix.mchipengine.emvtags.a.u2cb;
import com.sylatix.mchipengine.utils.MChipByteArray;

import tlv.Tlv;
import wallet.support.Wipeable;

public final class PosCapabilities extends ValueHolder<MChipByteArray> implements Wipeable {

	public static final MChipByteArray POSCII_TAG;

	public PosCapabilities() {
		this.value = MChipByteArray.get(3);
		logger.d("POSCII initialize %s", this.value.toBinaryString());
	}

	public final Tlv toTlv() throws if__2, u2ca, u2cb {
		return new Tlv(POSCII_TAG, MChipByteArray.of(this.value));
	}

	public final void indicateOfflinePinVerificationSuccessful() {
		// 1 << 4 is 0x10; the three setters use distinct bits of byte 1 (0x10, 0x08, 0x01), so
		// they combine, e.g. calling all three gives 0x19.
		this.value.setByte(1, (byte) (this.value.getByte(1) | 1 << 4));
		logger.d("POSCII indicateOfflinePinVerificationSuccessful, new poscii=%s", this.value.toBinaryString());
	}

	public final MChipByteArray getValue() {
		return this.value;
	}

	public final void indicateContextIsConflicting() {
		this.value.setByte(1, (byte) (this.value.getByte(1) | 8));
		this.logger.d("POSCII indicateContextIsConflicting, new poscii=%s", this.value.toBinaryString());
	}

	public final void indicateCdCvmRequired() {
		this.value.setByte(1, (byte) (this.value.getByte(1) | 1));
		logger.d("POSCII indicateCdCvmRequired, new poscii=%s", this.value.toBinaryString());
	}

	@Override
	public final void wipe() {
		// value is not replaced, so later calls keep using the same array object after wiping.
		com.sylatix.mchipengine.utils.SecureUtils.wipe(this.value);
	}

	static {
		POSCII_TAG = MChipByteArray.of(new byte[]{(byte) 223, (byte) 75});
	}

}
