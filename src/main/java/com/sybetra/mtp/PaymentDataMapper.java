package com.sybetra.mtp;

/**
 * Internal utility class for mapping PaymentData to digitize response format.
 */
class PaymentDataMapper {

    /**
     * Fills the given object in place and returns it, so digitizedCardData must be non-null. A
     * null source section leaves its field null.
     */
    public static DigitizedCardData populate(DigitizedCardData digitizedCardData, CardDataAccess cardDataAccess) {
        digitizedCardData.setAmexPrimaryContactlessPaymentData(toRecordOrNull(cardDataAccess.getTransactionLog()));
        digitizedCardData.setAccountType(cardDataAccess.getCardId());
        digitizedCardData.setAmexPrimaryContactlessPaymentData(toRecordOrNull(cardDataAccess.getAlternateKeys()));
        digitizedCardData.setAmexSecondaryContactlessPaymentData(toPaymentRecordOrNull(cardDataAccess.getCardKeys()));

        return digitizedCardData;
    }

    private static EmvCardData toPaymentRecordOrNull(ApplicationDataSource applicationData) {
        if (applicationData != null) {
            return toPaymentRecord(applicationData);
        }
        return null;
    }

    /**
     * Builds a new EmvCardData from the source on every call; applicationData must be non-null
     * here.
     */
    private static EmvCardData toPaymentRecord(ApplicationDataSource applicationData) {
        EmvCardData emvCardData = new EmvCardData();
        emvCardData.aid = applicationData.getAid();
        emvCardData.cdol1RelatedDataLength = applicationData.getCdol1RelatedDataLength();
        emvCardData.cdol1RelatedDataLengthMag = applicationData.getSfi();
        emvCardData.gpoResponse = applicationData.getGpoResponse();
        emvCardData.gpoResponseMag = applicationData.getPinTryCounter();

        // iccPrivateKeyCrtComponents stays null without a card profile. Otherwise it holds the
        // RandomBytes encoding of the profile data.
        if (applicationData.getCardProfile() != null) {
            emvCardData.iccPrivateKeyCrtComponents = RandomBytes.encode(applicationData.getCardProfile().getData());
        }

        emvCardData.paymentFci = applicationData.getPaymentFci();
        emvCardData.issuerApplicationData = applicationData.getIssuerApplicationData();
        emvCardData.issuerApplicationDataMag = applicationData.getProcessingStatus();
        emvCardData.isTransitSupported = applicationData.isTransitSupported();
        emvCardData.isUsAipMaskingSupported = applicationData.isDataAvailable();
        // records and recordsMag are converted from two separate record sources.
        emvCardData.records = CardDataMapper.toRecordArray(applicationData.getRecords());
        emvCardData.recordsMag = CardDataMapper.toRecordArray(applicationData.getRecordList());
        return emvCardData;
    }

    private static EmvCardData toRecordOrNull(ApplicationDataSource applicationData) {
        if (applicationData != null) {
            return toPaymentRecord(applicationData);
        }
        return null;
    }

    /**
     * Returns null for a null config; only cardholderValidators is copied.
     */
    private static CardConfigResponse toAidInfo(CardProductConfig cardProductConfig) {
        if (cardProductConfig != null) {
            CardConfigResponse aidInfo = new CardConfigResponse();
            aidInfo.cardholderValidators = cardProductConfig.getCardholderValidators();
            return aidInfo;
        }
        return null;
    }


}
