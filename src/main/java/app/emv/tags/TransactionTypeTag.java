/*
 * Represents EMV tag 9C, whose value is the first byte of its raw bytes. setBytes() stores the
 * bytes, then sets value to byte 0, or to null when the array is null or empty. The no-arg
 * constructor runs it on a one-byte array.
 */
package app.emv.tags;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;
import com.sylatix.mchipengine.utils.MChipByteArray;

public class TransactionTypeTag extends EmvTag<Byte> {
    public static EmvTagBuilder<Byte> getBuilder() {
        return new EmvTagBuilder<Byte>() {
            @Override
            public final EmvTag<Byte> build() {
                return new TransactionTypeTag();
            }
        };
    }

    @Override
    public final MChipByteArray getTag() {
        return MChipByteArray.of("9C");
    }

    @Override
    public final void setBytes(MChipByteArray bytes) throws EmvTagException {
        super.setBytes(bytes);
        Byte value = null;
        if (bytes != null && bytes.getLength() != 0) {
            value = bytes.getByte(0);
        }

        super.setValue(value);
    }

    public TransactionTypeTag() {
        try {
            setBytes(MChipByteArray.get(1));
        } catch (EmvTagException e) {
        }
    }

    public TransactionTypeTag(Byte value) throws EmvTagException {
        this();
        // A null argument keeps the one-byte default. Otherwise value is set directly, and
        // super.setBytes skips the override, storing a one-byte array built from that value.
        if (value != null) {
            super.setValue(value);
            super.setBytes(MChipByteArray.of(value.byteValue()));
        }

    }
}
