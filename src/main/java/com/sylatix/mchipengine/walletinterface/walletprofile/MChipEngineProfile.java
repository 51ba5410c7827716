package com.sylatix.mchipengine.walletinterface.walletprofile;

/**
 * The card profile that the MChip engine answers a terminal from.
 */
public interface MChipEngineProfile {

    CommonData getCommonData();

    ContactlessPaymentData getContactlessProfileData();

    DsrpData getDsrpProfileData();

    QrcData getQrcProfileData();
}
