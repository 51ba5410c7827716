package com.sylatix.mchipengine.walletinterface.walletprofile;

/**
 * The alternate application of an MChip card profile.
 */
public interface AlternateContactlessPaymentData {

    byte[] getAid();

    byte[] getCvrMaskAnd();

    byte[] getDeclineConditions();

    byte[] getGpoResponse();

    byte[] getPaymentFci();

    byte[] getDeclineConditionsOnPpms();
}
