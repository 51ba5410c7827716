package com.sybetra.mtp;

/**
 * A card profile's alternate contactless payment application.
 */
interface AlternateCardData {

    byte[] getAid();

    byte[] getPaymentFci();

    byte[] getGpoResponse();

    byte[] getCvrMaskAnd();

    /** The card issuer action code (decline). */
    default byte[] getCiacDecline() {
        return null;
    }

    /** The alternate application's PAN; the data of a card profile has none. */
    default byte[] getPan() {
        return null;
    }

    /** The card issuer action code (decline) under the name the contactless converter reads it. */
    default byte[] getDeclineConditions() {
        return getCiacDecline();
    }
}
