/*
 * Turns a parsed provisioning profile into the stored form of a Mastercard card in one pass. build
 * checks the profile and copies its common fields. toPayload converts the contactless part, using
 * toTrackData for both track blocks and CardDataMapper.buildDataObject for the protected ICC key.
 * toDsrpData converts the optional remote part, and the wallet-related data comes from
 * CardDataMapper. Nothing is kept between calls, and the keys and crypto operations are only
 * passed through to the ICC key step.
 */
package com.sybetra.mtp;

/**
 * The card data of a Mastercard card from its provisioning profile (CardProfileMapper.parseCardProfile):
 * the profile's common data, contactless (M/Chip) and remote (DSRP) data are kept as the wallet
 * stores a digitized card (DigitizedCardData), with the ICC private key taken from the provider's
 * protection into the wallet's, and read back through CardProfileMapper.wrapDigitizedCard.
 */
final class MastercardCardDataBuilder {

    private MastercardCardDataBuilder() {
    }

    public static CardDataAccess build(CardProfiles cardProfile, ByteArrayValue derKey, ByteArray cardKey,
                                       CryptoOperations cryptoOperations) throws CardException {
        PaymentDataBundle mchip = cardProfile.mchipCardProfile;
        // Common and contactless data are required, and a missing one throws CardException before
        // any card object is made; DSRP data is optional.
        if (mchip == null || mchip.commonData == null || mchip.contactlessPaymentData == null) {
            throw new CardException("Provision response card profile has no Mastercard data.");
        }

        DigitizedCardData card = new DigitizedCardData(cardProfile.version, PaymentNetwork.MASTERCARD);
        CardDetails common = mchip.commonData;
        card.setDigitizedCardId(RandomBytes.encode(common.digitizedCardId));
        card.setPan(RandomBytes.encode(common.pan));
        card.setCardCountryCode(RandomBytes.encode(common.cardCountryCode));
        card.setProductType(common.productType);
        card.setAccountType(common.accountType);
        card.setTransactionIdRequired(common.isTransactionIdRequired);

        ContactlessPaymentData2 contactless = mchip.contactlessPaymentData;
        card.setAmexPpseFci(contactless.ppseFci);
        card.setContactlessPaymentData(toPayload(contactless, derKey, cardKey, cryptoOperations));
        // Without DSRP data, setDsrpData is never called for this card.
        if (mchip.dsrpData != null) {
            card.setDsrpData(toDsrpData(mchip.dsrpData));
        }

        // Wallet-related data is read from the whole profile, not from its Mastercard part.
        card.setWalletRelatedData(CardDataMapper.walletRelatedData(cardProfile));

        return CardProfileMapper.wrapDigitizedCard(card);
    }

    private static CardDataPayload toPayload(ContactlessPaymentData2 contactless, ByteArrayValue derKey, ByteArray cardKey,
                                             CryptoOperations cryptoOperations) {
        CardDataPayload payload = new CardDataPayload();
        payload.aid = RandomBytes.encode(contactless.aid);
        payload.ppseFci = RandomBytes.encode(contactless.ppseFci);
        payload.paymentFci = RandomBytes.encode(contactless.paymentFci);
        payload.gpoResponse = RandomBytes.encode(contactless.gpoResponse);
        // A profile without a CDOL1 related data length stores 0.
        payload.cdol1RelatedDataLength = contactless.cdol1RelatedDataLength != null ? contactless.cdol1RelatedDataLength : 0;
        payload.issuerApplicationData = RandomBytes.encode(contactless.issuerApplicationData);
        payload.cvmModel = contactless.cvmModel;
        payload.umdGeneration = contactless.umdGeneration;
        payload.pinIvCvc3Track2 = contactless.pinIvCvc3Track2;
        // Boolean.TRUE.equals turns both null and false into false, so an absent flag means
        // unsupported.
        payload.isTransitSupported = Boolean.TRUE.equals(contactless.isTransitSupported);
        payload.isUsAipMaskingSupported = Boolean.TRUE.equals(contactless.isUsAipMaskingSupported);
        // Records pass through a list before becoming the payload's array.
        payload.records = CardDataMapper.toRecordArray(CardDataMapper.toRecordList(contactless.records));
        // Either track block may be absent; toTrackData then leaves that track null.
        payload.track1ConstructionData = toTrackData(contactless.track1ConstructionData);
        payload.track2ConstructionData = toTrackData(contactless.track2ConstructionData);
        // Of the alternate data, only the AID, payment FCI, GPO response, cvrMaskAnd and
        // ciacDecline are copied.
        if (contactless.alternateContactlessPaymentData != null) {
            ContactlessCardData alternate = contactless.alternateContactlessPaymentData;
            AlternateContactlessData alternateData = new AlternateContactlessData();
            alternateData.aid = RandomBytes.encode(alternate.aid);
            alternateData.paymentFci = RandomBytes.encode(alternate.paymentFci);
            alternateData.gpoResponse = RandomBytes.encode(alternate.gpoResponse);
            alternateData.cvrMaskAnd = RandomBytes.encode(alternate.cvrMaskAnd);
            alternateData.ciacDecline = RandomBytes.encode(alternate.ciacDecline);
            payload.alternateContactlessPaymentData = alternateData;
        }
        // The ICC key is taken out of its protection with derKey, cardKey and cryptoOperations. A
        // null result stores null, and without protected components the field is not set at all.
        if (contactless.protectedIccPrivateKeyCrtComponents != null) {
            BinaryResponse iccKey = CardDataMapper.buildDataObject(contactless.protectedIccPrivateKeyCrtComponents, derKey, cardKey,
                    cryptoOperations);
            payload.iccPrivateKeyCrtComponents = iccKey != null ? RandomBytes.encode(iccKey.getData()) : null;
        }
        return payload;
    }

    /**
     * Field names differ between the two forms: atc goes to nAtc, unpredictableAtc to pUnAtc and
     * cvc3 to pCvc3.
     */
    private static CryptogramData toTrackData(CardDataBlock block) {
        if (block == null) {
            return null;
        }
        CryptogramData track = new CryptogramData();
        track.nAtc = RandomBytes.encode(block.atc);
        track.pUnAtc = RandomBytes.encode(block.unpredictableAtc);
        track.pCvc3 = RandomBytes.encode(block.cvc3);
        track.trackData = RandomBytes.encode(block.trackData);
        return track;
    }

    /**
     * Called only when the profile has DSRP data; expirationDate is stored as expiryDate and par
     * as paymentAccountReference.
     */
    private static PaymentCardData toDsrpData(DsrpData2 dsrp) {
        PaymentCardData data = new PaymentCardData();
        data.aip = RandomBytes.encode(dsrp.aip);
        data.track2EquivalentData = RandomBytes.encode(dsrp.track2EquivalentData);
        data.panSequenceNumber = RandomBytes.encode(dsrp.panSequenceNumber);
        data.expiryDate = RandomBytes.encode(dsrp.expirationDate);
        data.ucafVersion = dsrp.ucafVersion;
        data.umdGeneration = dsrp.umdGeneration;
        data.issuerApplicationData = RandomBytes.encode(dsrp.issuerApplicationData);
        data.paymentAccountReference = RandomBytes.encode(dsrp.par);
        data.cvmModel = dsrp.cvmModel;
        return data;
    }
}
