package tlv;

import com.sylatix.mchipengine.utils.MChipByteArray;

/**
 * An EMV data object: its tag and its value.
 */
public final class Tlv {

    public final MChipByteArray tag;
    public final MChipByteArray value;

    public Tlv(MChipByteArray tag, MChipByteArray value) {
        this.tag = tag;
        this.value = value;
    }
}
