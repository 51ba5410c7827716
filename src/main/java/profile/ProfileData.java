package profile;

import com.sylatix.mchipengine.utils.MChipByteArray;

/**
 * The applications a card profile offers (primary and, optionally, alternate) and the FCI it
 * answers a PPSE select with.
 */
public class ProfileData {

    private final AidData primaryAidData;
    private final AidData alternateAidData;
    private final MChipByteArray ppseFci;

    public ProfileData(AidData primaryAidData, AidData alternateAidData, MChipByteArray ppseFci) {
        this.primaryAidData = primaryAidData;
        this.alternateAidData = alternateAidData;
        this.ppseFci = ppseFci;
    }

    public AidData getPrimaryAidData() {
        return primaryAidData;
    }

    public AidData getAlternateAidData() {
        return alternateAidData;
    }

    public MChipByteArray getPpseFci() {
        return ppseFci;
    }
}
