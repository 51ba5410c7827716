/*
 * Reads the rules' view of contactless payment data. Each call builds a new UsageControls, turning
 * byte arrays into MChipByteArray values. A missing alternate application gives controls with both
 * arrays null. The CVM model and UMD generation come straight from the data.
 */
package profile;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;
import com.sylatix.mchipengine.walletinterface.walletprofile.AlternateContactlessPaymentData;
import com.sylatix.mchipengine.walletinterface.walletprofile.ContactlessPaymentData;

/**
 * The contactless part of the card profile as the transaction rules read it.
 */
public class ContactlessProfile {

    private final ContactlessPaymentData data;

    public ContactlessProfile(ContactlessPaymentData data) {
        this.data = data;
    }

    public UsageControls getPrimaryAidUsageControls() {
        return new UsageControls(data.getDeclineConditions(), data.getDeclineConditionsOnPpms());
    }

    public UsageControls getAlternateAidUsageControls() {
        AlternateContactlessPaymentData alternate = data.getAlternateContactlessPaymentData();
        // Null alternate data is turned into empty controls instead of being returned as null, so
        // callers always get an object.
        return alternate == null ? new UsageControls(null, null)
            : new UsageControls(alternate.getDeclineConditions(), alternate.getDeclineConditionsOnPpms());
    }

    public CvmModel getCvmModel() {
        return data.getCdCvmModel();
    }

    public UmdGeneration getUmdGeneration() {
        return data.getHostUmdConfig();
    }
}
