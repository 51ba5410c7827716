/*
 * Represents EMV tag 9F37, storing one MChipByteArray as both raw bytes and value. Every
 * constructor starts from a four-byte default via this(). The Integer and byte[] constructors
 * replace that default when their argument is non-null, and setBytes() keeps value equal to any
 * bytes set later.
 */
package app.emv.tags;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;
import com.sylatix.mchipengine.utils.ByteUtils;
import com.sylatix.mchipengine.utils.MChipByteArray;

public class UnpredictableNumberTag extends EmvTag<MChipByteArray> {
    public static EmvTagBuilder<MChipByteArray> getBuilder() {
        return new EmvTagBuilder<MChipByteArray>() {
            @Override
            public final EmvTag<MChipByteArray> build() {
                return new UnpredictableNumberTag();
            }
        };
    }

    @Override
    public final MChipByteArray getTag() {
        return MChipByteArray.of("9F37");
    }

    @Override
    public final void setBytes(MChipByteArray bytes) throws EmvTagException {
        super.setBytes(bytes);
        super.setValue(bytes);
    }

    public UnpredictableNumberTag() {
        try {
            MChipByteArray bytes = MChipByteArray.get(4);
            super.setBytes(bytes);
            super.setValue(bytes);
        } catch (EmvTagException e) {
        }
    }

    public UnpredictableNumberTag(Integer value) throws EmvTagException {
        this();
        if (value != null) {
            // The length comes from ByteUtils.fromInt, not from the four-byte default, and the
            // result replaces the default outright.
            byte[] valueBytes = ByteUtils.fromInt(value.intValue());
            MChipByteArray bytes = MChipByteArray.of(valueBytes);
            super.setValue(bytes);
            super.setBytes(bytes);
        }

    }

    public UnpredictableNumberTag(byte[] value) throws EmvTagException {
        this();
        // A null array leaves the default. Otherwise the given bytes are used as they are, with no
        // length check here.
        if (value != null) {
            MChipByteArray bytes = MChipByteArray.of(value);
            super.setValue(bytes);
            super.setBytes(bytes);
        }

    }
}
