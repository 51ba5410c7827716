package profile;

import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;

/**
 * The rules' profile for a credentials scope that has no part of its own in the card profile:
 * no usage control, a verification on the phone always, a valid UMD once it is made.
 */
public class DefaultProfile {

    public MChipByteArray getDefaultUsageControl() {
        return null;
    }

    public CvmModel getCvmModel() {
        return CvmModel.CDCVM_ALWAYS;
    }

    public UmdGeneration getUmdGeneration() {
        return UmdGeneration.GENERATE_VALID_UMD_ON_CDCVM;
    }
}
