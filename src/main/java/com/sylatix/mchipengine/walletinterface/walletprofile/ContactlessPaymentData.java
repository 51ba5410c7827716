/*
 * Declares read-only accessors and no logic. Callers get raw byte arrays for the primary
 * application's AID, GPO response, CDOL1 length, issuer data and FCIs, plus the list of records.
 * They also get flags telling which data sets are valid, and the two track construction
 * descriptions; the alternate application sits behind its own getter.
 */
package com.sylatix.mchipengine.walletinterface.walletprofile;

import java.util.List;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;

/**
 * The contactless part of an MChip card profile.
 */
public interface ContactlessPaymentData {

    byte[] getAid();

    /**
     * The alternate application repeats the AID, CVR mask, decline conditions, GPO response and
     * FCI getters declared here, each under its own type.
     */
    AlternateContactlessPaymentData getAlternateContactlessPaymentData();

    byte[] getCdol1RelatedDataLength();

    byte[] getCvrMaskAnd();

    byte[] getDeclineConditions();

    byte[] getDeclineConditionsOnPpms();

    byte[] getGpoResponse();

    byte[] getIssuerApplicationData();

    byte[] getPaymentFci();

    byte[] getPinIvCvc3Track2();

    byte[] getPpseFci();

    List<Record> getRecords();

    boolean isAlternateAidMchipDataValid();

    boolean isPrimaryAidMchipDataValid();

    boolean isTransitSupported();

    boolean isMagstripeDataValid();

    UmdGeneration getHostUmdConfig();

    CvmModel getCdCvmModel();

    boolean isUsAipMaskSupported();

    TrackConstructionData getTrack1ConstructionData();

    TrackConstructionData getTrack2ConstructionData();
}
