/*
 * build rejects a profile that has no expresspay data, then fills a DigitizedCardData with the
 * PPSE FCI, the primary application, the optional secondary application and the wallet data before
 * wrapping it. toCardData copies one EmvApplicationData field by field into an EmvCardData, turns
 * record lists into arrays, and runs the protected ICC key through CardDataMapper.buildDataObject
 * before storing it as encoded text.
 */
package com.sybetra.mtp;

/**
 * The card data of an Amex card from its provisioning profile (CardProfileMapper.parseCardProfile):
 * its primary and secondary contactless applications and PPSE FCI are kept as the wallet stores a
 * digitized card (DigitizedCardData), with each application's ICC private key taken from the
 * provider's protection into the wallet's, and read back through CardProfileMapper.wrapDigitizedCard.
 */
final class AmexCardDataBuilder {

    private AmexCardDataBuilder() {
    }

    public static CardDataAccess build(CardProfiles cardProfile, ByteArrayValue derKey, ByteArray cardKey,
                                       CryptoOperations cryptoOperations) throws CardException {
        PaymentDataResponse2 expresspay = cardProfile.expresspayCardProfile;
        // Both the expresspay profile and its primary application must be present; only the
        // secondary application may be missing.
        if (expresspay == null || expresspay.primaryContactlessPaymentData == null) {
            throw new CardException("Provision response card profile has no Amex data.");
        }

        // The version comes from the whole card profile, and the network is always AMEX.
        DigitizedCardData card = new DigitizedCardData(cardProfile.version, PaymentNetwork.AMEX);
        card.setAmexPpseFci(expresspay.ppseFci);
        card.setAmexPrimaryContactlessPaymentData(toCardData(expresspay.primaryContactlessPaymentData, derKey, cardKey, cryptoOperations));
        // With no secondary application, its setter is never called, so the card keeps whatever
        // default DigitizedCardData has.
        if (expresspay.secondaryContactlessPaymentData != null) {
            card.setAmexSecondaryContactlessPaymentData(toCardData(expresspay.secondaryContactlessPaymentData, derKey, cardKey,
                    cryptoOperations));
        }

        // Wallet data is read from the whole card profile rather than from the expresspay part.
        card.setWalletRelatedData(CardDataMapper.walletRelatedData(cardProfile));

        return CardProfileMapper.wrapDigitizedCard(card);
    }

    private static EmvCardData toCardData(EmvApplicationData application, ByteArrayValue derKey, ByteArray cardKey,
                                          CryptoOperations cryptoOperations) {
        EmvCardData data = new EmvCardData();
        data.aid = application.getAid();
        data.paymentFci = application.getPaymentFci();
        data.gpoResponse = application.getGpoResponse();
        // Each Mag value is filled beside its counterpart from the same application, and the two
        // are copied independently.
        data.gpoResponseMag = application.getGpoResponseMag();
        data.cdol1RelatedDataLength = application.getCdol1RelatedDataLength();
        data.cdol1RelatedDataLengthMag = application.getCdol1RelatedDataLengthMag();
        data.issuerApplicationData = application.getIssuerApplicationData();
        data.issuerApplicationDataMag = application.getIssuerApplicationDataMag();
        data.isTransitSupported = application.getIsTransitSupported();
        data.isUsAipMaskingSupported = application.getIsUsAipMaskingSupported();
        // Records go from the profile's form to a list and then to an array, and the Mag records
        // take the same route.
        data.records = CardDataMapper.toRecordArray(CardDataMapper.toRecordList(application.getRecords()));
        data.recordsMag = CardDataMapper.toRecordArray(CardDataMapper.toRecordList(application.getRecordsMag()));
        // If there is no protected key, iccPrivateKeyCrtComponents stays at EmvCardData's default.
        if (application.getProtectedIccPrivateKeyCrtComponents() != null) {
            // derKey, cardKey and cryptoOperations are passed through unchanged from build for
            // every application.
            BinaryResponse iccKey = CardDataMapper.buildDataObject(application.getProtectedIccPrivateKeyCrtComponents(), derKey,
                    cardKey, cryptoOperations);
            // If buildDataObject returns null, the key field is set to null instead of failing the
            // build.
            data.iccPrivateKeyCrtComponents = iccKey != null ? RandomBytes.encode(iccKey.getData()) : null;
        }
        return data;
    }
}
