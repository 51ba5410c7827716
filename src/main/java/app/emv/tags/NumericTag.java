/*
 * Represents EMV tag 9F6A with a Long value that ByteUtils.toLong decodes from its bytes. The
 * constructor starts from a four-byte array, and setBytes() recomputes the value whenever new
 * bytes arrive.
 */
package app.emv.tags;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;
import com.sylatix.mchipengine.utils.ByteUtils;
import com.sylatix.mchipengine.utils.MChipByteArray;

public class NumericTag extends EmvTag<Long> {
    public static EmvTagBuilder<Long> getBuilder() {
        return new EmvTagBuilder<Long>() {
            @Override
            public final EmvTag<Long> build() {
                return new NumericTag();
            }
        };
    }

    @Override
    public final MChipByteArray getTag() {
        return MChipByteArray.of("9F6A");
    }

    @Override
    public final void setBytes(MChipByteArray bytes) throws EmvTagException {
        super.setBytes(bytes);
        super.setValue(ByteUtils.toLong(bytes.getBytes()));
    }

    public NumericTag() {
        try {
            MChipByteArray bytes = MChipByteArray.get(4);
            // If an EmvTagException is thrown here, the catch leaves bytes and value null.
            super.setBytes(bytes);
            super.setValue(ByteUtils.toLong(bytes.getBytes()));
        } catch (EmvTagException e) {
        }
    }
}
