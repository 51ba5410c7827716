/*
 * Turns a CardDataSource2 into the engine's DsrpData. toDsrpData translates three card settings
 * into engine enums, falling back to a default for any value it does not list, and passes them
 * with the card to createDsrpData, which wraps both in an anonymous DsrpData. The enum values are
 * fixed when the wrapper is built, while every byte-array getter calls through to the card data
 * each time it is read. A null card yields null from either method.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UcafVersion;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;
import com.sylatix.mchipengine.walletinterface.walletprofile.DsrpData;

class DsrpDataMapper {

    public static DsrpData toDsrpData(final CardDataSource2 cardData) {
        if (cardData == null) {
            return null;
        }

        // Starts at the default, so any value with no case keeps GENERATE_VALID_UMD_ON_CDCVM; a
        // null from getUmdGeneration would throw NullPointerException at the switch.
        UmdGeneration umdGeneration = UmdGeneration.GENERATE_VALID_UMD_ON_CDCVM;
        switch (cardData.getUmdGeneration()) {
            case ALWAYS_VALIDATED:
                umdGeneration = UmdGeneration.ALWAYS_GENERATE_VALID_UMD;
                break;
            case ALWAYS_GENERATE_RANDOM_UMD:
                umdGeneration = UmdGeneration.ALWAYS_GENERATE_RANDOM_UMD;
                break;
        }
        // Same pattern: anything other than CARD_LIKE or FLEXIBLE_CDCVM maps to CDCVM_ALWAYS.
        CvmModel cvmModel = CvmModel.CDCVM_ALWAYS;
        switch (cardData.getCvmModel()) {
            case CARD_LIKE:
                cvmModel = CvmModel.CARD_LIKE;
                break;
            case FLEXIBLE_CDCVM:
                cvmModel = CvmModel.FLEXIBLE_CDCVM;
                break;
        }
        // Only exactly V0 gives V0; any other value, null included, gives V0_PLUS, since == does
        // not dereference.
        UcafVersion ucafVersion = (cardData.getUcafVersion() == CardUcafVersion.V0) ? UcafVersion.V0 : UcafVersion.V0_PLUS;

        return createDsrpData(cardData, umdGeneration, cvmModel, ucafVersion);
    }

    @SuppressWarnings("WeakerAccess")
    public static DsrpData createDsrpData(final CardDataSource2 cardData, final UmdGeneration umdGeneration, final CvmModel cvmModel, final UcafVersion ucafVersion) {
        // Checked again because createDsrpData is public and can be called directly.
        if (cardData == null) {
            return null;
        }

        return new DsrpData() {
            @Override
            public UmdGeneration getHostUmdConfig() {
                return umdGeneration;
            }

            @Override
            public UcafVersion getUcafVersion() {
                return ucafVersion;
            }

            @Override
            public CvmModel getCdCvmModel() {
                return cvmModel;
            }

            @Override
            public byte[] getTrack2EquivalentData() {
                return cardData.getTrack2EquivalentData();
            }

            @Override
            public byte[] getAip() {
                return cardData.getAip();
            }

            @Override
            public byte[] getIssuerApplicationData() {
                return cardData.getIssuerApplicationData();
            }

            @Override
            public byte[] getPanSequenceNumber() {
                return cardData.getPanSequenceNumber();
            }

            @Override
            public byte[] getPaymentAccountReference() {
                return cardData.getCdol1RelatedData();
            }

            @Override
            public byte[] getExpirationDate() {
                return cardData.getDeclineConditions();
            }

            @Override
            public byte[] getDeclineConditions() {
                return cardData.getDeclineConditionsOnPpms();
            }

            @Override
            public byte[] getCvrMaskAnd() {
                return cardData.getCvrMaskAnd();
            }
        };
    }
}
