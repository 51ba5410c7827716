package com.sybetra.mtp;

/**
 * A card profile's alternate contactless payment application.
 */
interface AlternateCardData {

    byte[] getAid();

    byte[] getPaymentFci();

    byte[] getGpoResponse();

    byte[] getCvrMaskAnd();

    byte[] getCiacDecline();

    /** The card issuer action code (decline) under the name the contactless converter reads it. */
    default byte[] getDeclineConditions() {
        return getCiacDecline();
    }
}
