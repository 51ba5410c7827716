package profile;

import com.sylatix.mchipengine.walletinterface.walletprofile.ContactlessPaymentData;
import com.sylatix.mchipengine.walletinterface.walletprofile.MChipEngineProfile;

/**
 * The MChip card profile that the engine runs: its applications and its capabilities, and the
 * wallet's profile of the card that the transaction rules read (usage controls, CVM model, UMD
 * generation, transit support, by credentials scope).
 */
public class CardProfile {

    private final ProfileData profileData;
    private final ProfileCapabilities capabilities;
    private final MChipEngineProfile engineProfile;

    public CardProfile(ProfileData profileData, ProfileCapabilities capabilities, MChipEngineProfile engineProfile) {
        this.profileData = profileData;
        this.capabilities = capabilities;
        this.engineProfile = engineProfile;
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    public ProfileCapabilities getCapabilities() {
        return capabilities;
    }

    public MChipEngineProfile getEngineProfile() {
        return engineProfile;
    }

    public ContactlessProfile getContactlessProfile() {
        return new ContactlessProfile(engineProfile.getContactlessProfileData());
    }

    public DsrpProfile getDsrpProfile() {
        return new DsrpProfile(engineProfile.getDsrpProfileData());
    }

    public DefaultProfile getDefaultProfile() {
        return new DefaultProfile();
    }

    public ContactlessPaymentData getTransitConfig() {
        return engineProfile.getContactlessProfileData();
    }
}
