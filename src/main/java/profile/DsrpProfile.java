/*
 * Reads the remote-payment data for the rules. Without data it gives no usage control,
 * CDCVM_ALWAYS and GENERATE_VALID_UMD_ON_CDCVM, the same values DefaultProfile gives.
 */
package profile;

import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;
import com.sylatix.mchipengine.walletinterface.walletprofile.DsrpData;

/**
 * The remote-payment (DSRP) part of the card profile as the transaction rules read it.
 */
public class DsrpProfile {

    private final DsrpData data;

    public DsrpProfile(DsrpData data) {
        this.data = data;
    }

    public MChipByteArray getDsrpUsageControl() {
        // Gives null both when the data is missing and when it has no decline conditions.
        return data == null || data.getDeclineConditions() == null ? null : MChipByteArray.of(data.getDeclineConditions());
    }

    public CvmModel getCvmModel() {
        return data == null ? CvmModel.CDCVM_ALWAYS : data.getCdCvmModel();
    }

    public UmdGeneration getUmdGeneration() {
        return data == null ? UmdGeneration.GENERATE_VALID_UMD_ON_CDCVM : data.getHostUmdConfig();
    }
}
