package com.sybetra.mtp;

import java.util.List;

/**
 * A digitized card's contactless payment profile, as the payment engines read it.
 */
interface CardProfile {



    boolean isUsAipMaskingSupported();

    /** isUsAipMaskingSupported under the name the contactless converter reads it. */
    default boolean isUsAipMaskSupported() {
        return isUsAipMaskingSupported();
    }

    CardUmdConfig getUmdConfig();

    CardCvmModel getCvmModel();


    byte[] getPinIvCvc3Track2();

    int getCdol1RelatedDataLength();

    byte[] getCvrMaskAnd();

    byte[] getGpoResponse();

    byte[] getIssuerApplicationData();

    byte[] getAid();

    byte[] getPaymentFci();

    byte[] getPpseFci();

    List<ApduRecord> getRecords();

    TrackConstructionData getTrack1ConstructionData();

    TrackConstructionData getTrack2ConstructionData();

    AlternateCardData getAlternateContactlessPaymentData();

    boolean isTransitSupported();

    /** The card issuer action code (decline). */
    byte[] getDeclineConditions();

    /** The card issuer action code (decline) on a PPMS mismatch. */
    byte[] getDeclineConditionsOnPpms();

    /** The ICC private key (CRT components) of the primary application; read through the wallet's crypto. */
    byte[] getPrimaryPaymentData() throws MeaCryptoException;
}
