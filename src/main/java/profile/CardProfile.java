package profile;

/**
 * The MChip card profile that the engine runs: its applications and its capabilities.
 */
public class CardProfile {

    private final ProfileData profileData;
    private final ProfileCapabilities capabilities;

    public CardProfile(ProfileData profileData, ProfileCapabilities capabilities) {
        this.profileData = profileData;
        this.capabilities = capabilities;
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    public ProfileCapabilities getCapabilities() {
        return capabilities;
    }
}
