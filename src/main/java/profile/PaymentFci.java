package profile;

import com.sylatix.mchipengine.utils.MChipByteArray;

/**
 * An application's File Control Information (tag 6F): the DF name (tag 84) and the FCI
 * proprietary template (tag A5).
 */
public class PaymentFci {

    private final MChipByteArray dfName;
    private final MChipByteArray proprietaryTemplate;

    public PaymentFci(MChipByteArray dfName, MChipByteArray proprietaryTemplate) {
        this.dfName = dfName;
        this.proprietaryTemplate = proprietaryTemplate;
    }

    public MChipByteArray getDfName() {
        return dfName;
    }

    public MChipByteArray getProprietaryTemplate() {
        return proprietaryTemplate;
    }

    @Override
    public String toString() {
        return "84" + dfName.toHexString() + " A5" + proprietaryTemplate.toHexString();
    }
}
