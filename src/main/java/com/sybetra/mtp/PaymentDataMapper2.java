/*
 * Fills a DigitizedCardData request from a CardDataAccess card, changing the passed request in
 * place and returning that same object. Nested parts are built by small helpers that return null
 * when their source is missing, so the request then carries null for that part.
 */
package com.sybetra.mtp;

import java.util.List;

class PaymentDataMapper2
{
    public static DigitizedCardData populateRequest(DigitizedCardData request, CardDataAccess card)
    {
        request.setPaymentNetwork(card.getPaymentNetwork());
        // The profile version must not be null, because its enum name is what gets stored.
        request.setVersion(card.getProfileVersion().name());
        request.setWalletRelatedData(buildIssuerInfo(card.getTransactionLog()));
        request.setAmexPpseFci(card.getCardId());
        // The card's counters, limits and applications fill the selectedApp, app2 and records
        // parameters of buildCardInfo, in that order.
        request.setVisaCardData(buildCardInfo(card.getCvmModel(), card.getCounters(), card.getLimits(), card.getApplications()));
        return request;
    }

    private static VisaCardData buildCardInfo(CardCvmModel cardCvmModel,
                                              CardApduData selectedApp,
                                              CardApduData app2,
                                              List<ApduRecord> records)
    {
        // Without a selected app or records there is no card data at all, even when a CVM model
        // exists. A missing second app only leaves secondaryApplicationData null.
        if (selectedApp == null || records == null)
        {
            return null;
        }

        VisaCardData info = new VisaCardData();

        info.cvmModel = cardCvmModel;
        info.applicationData = buildAppData(selectedApp);
        info.secondaryApplicationData = buildAppData(app2);
        info.records = CardDataMapper.toRecordArray(records);

        return info;
    }

    private static ContactlessCardData2 buildAppData(CardApduData cardApduData)
    {
        ContactlessCardData2 info = null;
        if (cardApduData != null)
        {
            info = new ContactlessCardData2();
            info.aid = ByteArray.of(cardApduData.getAid());
            info.tokenPan = cardApduData.getTokenPan();
            info.paymentFci = ByteArray.of(cardApduData.getPaymentFci());
            info.gpoResponse = ByteArray.of(cardApduData.getGpoResponse());
            info.gpoResponseOda = ByteArray.of(cardApduData.getGpoResponseOda());
            // With no key, iccPrivateKeyCrtComponents is left unset rather than given an empty
            // value.
            if (cardApduData.getKey() != null)
            {
                info.iccPrivateKeyCrtComponents = ByteArray.of(cardApduData.getKey().getData());
            }
        }

        return info;
    }

    private static CardConfigResponse buildIssuerInfo(CardProductConfig cardProductConfig)
    {
        CardConfigResponse info = null;
        if (cardProductConfig != null)
        {
            info = new CardConfigResponse();
            info.cardholderValidators = cardProductConfig.getCardholderValidators();
            info.cvmResetTimeout = cardProductConfig.getCvmResetTimeout();
            info.dualTapResetTimeout = cardProductConfig.getDualTapResetTimeout();
        }

        return info;
    }
}
