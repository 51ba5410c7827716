/*
 * Represents EMV tag 9A, using one byte array as both raw bytes and value. The no-arg constructor
 * seeds a three-byte array. The MChipDate constructor first runs it and then replaces both fields
 * with ByteUtils.fromDate(date), discarding the defaults.
 */
package app.emv.tags;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;
import com.sylatix.mchipengine.utils.ByteUtils;
import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.utils.MChipDate;

public class TransactionDateTag extends EmvTag<MChipByteArray> {
    public static EmvTagBuilder<MChipByteArray> getBuilder() {
        return new EmvTagBuilder<MChipByteArray>() {
            @Override
            public final EmvTag<MChipByteArray> build() {
                return new TransactionDateTag();
            }
        };
    }

    @Override
    public final MChipByteArray getTag() {
        return MChipByteArray.of("9A");
    }

    @Override
    public final void setBytes(MChipByteArray bytes) throws EmvTagException {
        super.setBytes(bytes);
        super.setValue(bytes);
    }

    public TransactionDateTag() {
        try {
            MChipByteArray bytes = MChipByteArray.get(3);
            super.setBytes(bytes);
            super.setValue(bytes);
        } catch (EmvTagException e) {
        }
    }

    public TransactionDateTag(MChipDate date) throws EmvTagException {
        this();
        // super.setBytes bypasses the override, which is why value is set explicitly. If setBytes
        // throws, value already holds the new bytes while bytes keeps the three-byte default.
        MChipByteArray bytes = ByteUtils.fromDate(date);
        super.setValue(bytes);
        super.setBytes(bytes);
    }
}
