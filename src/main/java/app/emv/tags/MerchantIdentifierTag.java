/*
 * Represents EMV tag 9F4E, whose value is the raw byte array itself. setBytes() stores the
 * argument as value and MChipByteArray.of of it as bytes. The no-arg constructor sets nothing, so
 * both fields stay null until setBytes() is called.
 */
package app.emv.tags;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;
import com.sylatix.mchipengine.utils.MChipByteArray;

public class MerchantIdentifierTag extends EmvTag<MChipByteArray> {
    public static EmvTagBuilder<MChipByteArray> getBuilder() {
        return new EmvTagBuilder<MChipByteArray>() {
            @Override
            public final EmvTag<MChipByteArray> build() {
                return new MerchantIdentifierTag();
            }
        };
    }

    @Override
    public final MChipByteArray getTag() {
        return MChipByteArray.of("9F4E");
    }

    @Override
    public final void setBytes(MChipByteArray bytes) throws EmvTagException {
        super.setBytes(bytes);
        super.setValue(bytes);
    }
    public MerchantIdentifierTag() {
    }
}
