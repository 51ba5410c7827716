/*
 * Declares getters only, through which the remote-payment part is read. They return enumerated
 * UMD, UCAF and CVM choices, plus raw byte fields for track 2 equivalent data, AIP, issuer data,
 * PAN sequence number, account reference, expiry, decline conditions and CVR mask.
 */
package com.sylatix.mchipengine.walletinterface.walletprofile;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UcafVersion;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;

/**
 * The remote-payment (DSRP) part of an MChip card profile.
 */
public interface DsrpData {

    UmdGeneration getHostUmdConfig();

    UcafVersion getUcafVersion();

    CvmModel getCdCvmModel();

    byte[] getTrack2EquivalentData();

    byte[] getAip();

    byte[] getIssuerApplicationData();

    byte[] getPanSequenceNumber();

    byte[] getPaymentAccountReference();

    byte[] getExpirationDate();

    byte[] getDeclineConditions();

    byte[] getCvrMaskAnd();
}
