/*
 * Holds a transaction counter as raw bytes plus an int parsed from those bytes at construction,
 * and can emit the bytes as a TLV under the fixed two-byte ATC_TAG.
 */
package lorvevik;

import com.sylatix.mchipengine.emvtags.a.if__2;
import com.sylatix.mchipengine.emvtags.a.u2ca;
import com.sylatix.mchipengine.emvtags.a.u2cb;
import com.sylatix.mchipengine.utils.MChipByteArray;

import apdu.ProcessingContext;
import tlv.Tlv;

public final class ApplicationTransactionCounter extends ValueHolder<MChipByteArray> {
    public static final MChipByteArray ATC_TAG;
    public int counter;

    public ApplicationTransactionCounter(byte[] counterBytes) throws if__2 {
        this.value = MChipByteArray.of(counterBytes);
        // counter is computed only here, so a later reassignment of the inherited public value
        // field leaves it unchanged.
        this.counter = com.sylatix.mchipengine.utils.a_2.i(this.value.getBytes());
    }

    public final MChipByteArray getValue() {
        return this.value;
    }

    public final int getCounter() {
        return this.counter;
    }

    public final Tlv toTlv() throws if__2, u2ca, u2cb {
        return new Tlv(ATC_TAG, MChipByteArray.of(this.value));
    }

    @Override
    public final String toString() {
        // Writes the counter and raw bytes to the processing logger as a side effect; the returned
        // string is only a fixed label.
        ProcessingContext.getLogger().d("[ApplicationTransactionCounter=" + this.counter + " (raw bytes=" + this.value + ")]");
        return "ApplicationTransactionCounter";
    }

    static {
        ATC_TAG = MChipByteArray.of(new byte[]{(byte) 159, (byte) 54});
    }
}
