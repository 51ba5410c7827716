/*
 * Copies card data from CardDataAccess into a DigitizedCardData response. Byte fields go through
 * RandomBytes.encode, and enum-like values become strings with toString. Each private helper maps
 * one nested structure and returns null for null input, so a missing part leaves its field null
 * instead of throwing.
 */
package com.sybetra.mtp;

class ResponseDataMapper {

    /**
     * Fills the given response in place and returns the same object. The transaction log and its
     * account and product types are dereferenced directly, so they must be non-null here, even
     * though mapPaymentMetadata below accepts a null log.
     */
    public static DigitizedCardData fillCardDetails(DigitizedCardData response,
                                                    CardDataAccess cardData) {
        response.setDigitizedCardId(RandomBytes.encode(cardData.getCardSeed()));
        response.setCardCountryCode(RandomBytes.encode(cardData.getCardCountryCode()));
        response.setPan(RandomBytes.encode(cardData.getPan()));
        response.setAccountType(cardData.getTransactionLog().getAccountType().toString());
        response.setProductType(cardData.getTransactionLog().getProductType().toString());
        response.setTransactionIdRequired(cardData.isTransactionIdRequired());
        response.setContactlessPaymentData(mapApplicationData(cardData.getCardConfig()));
        response.setDsrpData(mapCardData(cardData.getCardState()));
        response.setWalletRelatedData(mapPaymentMetadata(cardData.getTransactionLog()));
        return response;
    }

    /**
     * Track 2 uses the same four-field CryptogramData shape as track 1.
     */
    private static CryptogramData mapTrack2Data(TrackConstructionData track2) {
        if (track2 != null) {
            CryptogramData trackData = new CryptogramData();
            trackData.nAtc = RandomBytes.encode(track2.getNAtc());
            trackData.pUnAtc = RandomBytes.encode(track2.getPUnAtc());
            trackData.pCvc3 = RandomBytes.encode(track2.getPCvc3());
            trackData.trackData = RandomBytes.encode(track2.getTrackData());
            return trackData;
        } else {
            return null;
        }
    }

    /**
     * Numeric and boolean values are copied as they are, and byte values are encoded. cvmModel and
     * umdGeneration are set only when present, so an absent value leaves the field at its default.
     * The alternate application, both track structures and the records are delegated to their own
     * mappers.
     */
    private static CardDataPayload mapApplicationData(CardProfile recordData) {
        if (recordData != null) {
            CardDataPayload apduData = new CardDataPayload();
            apduData.cvrMaskAnd = RandomBytes.encode(recordData.getCvrMaskAnd());
            apduData.ciacDeclineOnPpms = RandomBytes.encode(recordData.getDeclineConditionsOnPpms());
            apduData.ciacDecline = RandomBytes.encode(recordData.getDeclineConditions());
            apduData.aid = RandomBytes.encode(recordData.getAid());
            apduData.cdol1RelatedDataLength = recordData.getCdol1RelatedDataLength();
            if (recordData.getCvmModel() != null) {
                apduData.cvmModel = recordData.getCvmModel().toString();
            }
            if (recordData.getUmdConfig() != null) {
                apduData.umdGeneration = recordData.getUmdConfig().toString();
            }
            apduData.gpoResponse = RandomBytes.encode(recordData.getGpoResponse());
            apduData.isUsAipMaskingSupported = recordData.isUsAipMaskingSupported();
            apduData.paymentFci = RandomBytes.encode(recordData.getPaymentFci());
            apduData.ppseFci = RandomBytes.encode(recordData.getPpseFci());
            apduData.issuerApplicationData = RandomBytes.encode(recordData.getIssuerApplicationData());
            apduData.pinIvCvc3Track2 = RandomBytes.encode(recordData.getPinIvCvc3Track2());
            apduData.isTransitSupported = recordData.isTransitSupported();
            apduData.alternateContactlessPaymentData = mapSelectedAppData(recordData.getAlternateContactlessPaymentData());
            apduData.track1ConstructionData = mapTrack1Data(recordData.getTrack1ConstructionData());
            apduData.track2ConstructionData = mapTrack2Data(recordData.getTrack2ConstructionData());
            apduData.records = CardDataMapper.toRecordArray(recordData.getRecords());
            return apduData;
        } else {
            return null;
        }
    }

    private static CryptogramData mapTrack1Data(TrackConstructionData track1) {
        if (track1 != null) {
            CryptogramData trackData = new CryptogramData();
            trackData.nAtc = RandomBytes.encode(track1.getNAtc());
            trackData.pUnAtc = RandomBytes.encode(track1.getPUnAtc());
            trackData.pCvc3 = RandomBytes.encode(track1.getPCvc3());
            trackData.trackData = RandomBytes.encode(track1.getTrackData());
            return trackData;
        } else {
            return null;
        }
    }

    /**
     * Copies five fields of the alternate application: FCI, AID, decline conditions, CVR mask and
     * GPO response.
     */
    private static AlternateContactlessData mapSelectedAppData(AlternateCardData selectedApp) {
        if (selectedApp != null) {
            AlternateContactlessData mstApplication = new AlternateContactlessData();
            mstApplication.paymentFci = RandomBytes.encode(selectedApp.getPaymentFci());
            mstApplication.aid = RandomBytes.encode(selectedApp.getAid());
            mstApplication.ciacDecline = RandomBytes.encode(selectedApp.getDeclineConditions());
            mstApplication.cvrMaskAnd = RandomBytes.encode(selectedApp.getCvrMaskAnd());
            mstApplication.gpoResponse = RandomBytes.encode(selectedApp.getGpoResponse());
            return mstApplication;
        } else {
            return null;
        }
    }

    /**
     * The remote payment block encodes every byte field. The UCAF version, UMD generation and CVM
     * model are turned into strings only when they are non-null.
     */
    private static PaymentCardData mapCardData(CardDataSource2 dsrpCardData) {
        if (dsrpCardData != null) {
            PaymentCardData data = new PaymentCardData();
            data.cvrMaskAnd = RandomBytes.encode(dsrpCardData.getCvrMaskAnd());
            data.ciacDecline = RandomBytes.encode(dsrpCardData.getDeclineConditionsOnPpms());
            data.aip = RandomBytes.encode(dsrpCardData.getAip());
            data.expiryDate = RandomBytes.encode(dsrpCardData.getDeclineConditions());
            data.issuerApplicationData = RandomBytes.encode(dsrpCardData.getIssuerApplicationData());
            data.panSequenceNumber = RandomBytes.encode(dsrpCardData.getPanSequenceNumber());
            data.paymentAccountReference = RandomBytes.encode(dsrpCardData.getCdol1RelatedData());
            data.track2EquivalentData = RandomBytes.encode(dsrpCardData.getTrack2EquivalentData());

            if (dsrpCardData.getUcafVersion() != null) {
                data.ucafVersion = dsrpCardData.getUcafVersion().toString();
            }
            if (dsrpCardData.getUmdGeneration() != null) {
                data.umdGeneration = dsrpCardData.getUmdGeneration().toString();
            }
            if (dsrpCardData.getCvmModel() != null) {
                data.cvmModel = dsrpCardData.getCvmModel().toString();
            }

            return data;
        } else {
            return null;
        }
    }

    /**
     * These three values are copied as returned, with no encoding.
     */
    private static CardConfigResponse mapPaymentMetadata(CardProductConfig paymentMetadata) {
        if (paymentMetadata != null) {
            CardConfigResponse response = new CardConfigResponse();
            response.cardholderValidators = paymentMetadata.getCardholderValidators();
            response.cvmResetTimeout = paymentMetadata.getCvmResetTimeout();
            response.dualTapResetTimeout = paymentMetadata.getDualTapResetTimeout();
            return response;
        } else {
            return null;
        }
    }
}
