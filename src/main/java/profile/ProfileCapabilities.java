/*
 * Holds three support flags, fixed at construction; the getters only return them.
 */
package profile;

/**
 * What a card profile supports: contactless payments, remote (DSRP) payments, the alternate AID.
 */
public class ProfileCapabilities {

    /**
     * All three flags are final, so a capabilities object never changes after it is built.
     */
    private final boolean contactlessSupported;
    private final boolean dsrpSupported;
    private final boolean alternateAidSupported;

    public ProfileCapabilities(boolean contactlessSupported, boolean dsrpSupported, boolean alternateAidSupported) {
        this.contactlessSupported = contactlessSupported;
        this.dsrpSupported = dsrpSupported;
        this.alternateAidSupported = alternateAidSupported;
    }

    public boolean isContactlessSupported() {
        return contactlessSupported;
    }

    public boolean isDsrpSupported() {
        return dsrpSupported;
    }

    public boolean isAlternateAidSupported() {
        return alternateAidSupported;
    }
}
