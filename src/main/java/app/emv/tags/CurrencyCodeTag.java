/*
 * Represents the EMV tag 5F2A, keeping raw bytes plus a hex-string value. The no-arg constructor
 * fills both from a two-byte array. The Character constructor replaces them with the character's
 * bytes, padded at the front with 0x00. setBytes() recomputes the value for any bytes set later.
 */
package app.emv.tags;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;
import com.sylatix.mchipengine.utils.CharUtils;
import com.sylatix.mchipengine.utils.MChipByteArray;

public class CurrencyCodeTag extends EmvTag<String> {
    public static EmvTagBuilder<String> getBuilder() {
        return new EmvTagBuilder<String>() {
            @Override
            public final EmvTag<String> build() {
                return new CurrencyCodeTag();
            }
        };
    }

    @Override
    public final MChipByteArray getTag() {
        return MChipByteArray.of("5F2A");
    }

    @Override
    public final void setBytes(MChipByteArray bytes) throws EmvTagException {
        super.setBytes(bytes);
        super.setValue(bytes.toHexString());
    }

    public CurrencyCodeTag() {
        try {
            MChipByteArray bytes = MChipByteArray.get(2);
            // super.setBytes skips this class's override, so the value is set on the next line. If
            // an EmvTagException is thrown, the catch leaves both fields null.
            super.setBytes(bytes);
            super.setValue(bytes.toHexString());
        } catch (EmvTagException e) {
        }

    }

    public CurrencyCodeTag(Character currencyCodeAlphabetic) throws EmvTagException {
        this();
        // A null character keeps the defaults set by this().
        if (currencyCodeAlphabetic != null) {
            MChipByteArray b = MChipByteArray.of(CharUtils.toBytes(currencyCodeAlphabetic.charValue()));
            MChipByteArray bytes = b.padLeading(2, (byte)0x00);
            super.setValue(bytes.toHexString());
            super.setBytes(bytes);

        }
    }
}
