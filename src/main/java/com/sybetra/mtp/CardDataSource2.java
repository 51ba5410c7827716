/*
 * Declares accessors for card profile values, mostly raw byte arrays plus CVM, UMD and UCAF
 * settings, with getCvrMaskAnd and getDeclineConditions marked deprecated.
 */
package com.sybetra.mtp;

interface CardDataSource2 {

    byte[] getAip();

    @Deprecated
    byte[] getCvrMaskAnd();

    @Deprecated
    byte[] getDeclineConditions();

    CardCvmModel getCvmModel();

    byte[] getDeclineConditionsOnPpms();

    byte[] getCdol1RelatedData();

    CardUmdConfig getUmdGeneration();

    byte[] getIssuerApplicationData();

    byte[] getPanSequenceNumber();

    CardUcafVersion getUcafVersion();

    byte[] getTrack2EquivalentData();

}
