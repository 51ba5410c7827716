package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

/**
 * The second step of digitization with the wallet service provider: the cardholder accepted the
 * terms (their asset and the time of acceptance) and, where asked, gave the card's security code.
 * The provider answers with the token and its decision; the card's record takes both, and the
 * listener hears of the card, or that the issuer asks for additional authentication first.
 */
class CompleteDigitizationRequest extends BaseRequest<CompleteDigitizationRequest.Response> {

    private final MeaEligibilityReceipt eligibilityReceipt;
    private final MeaCompleteDigitizationListener listener;

    public CompleteDigitizationRequest(WalletStorage walletStorage,
                                       NetworkClient networkClient,
                                       CipherKey cipherKey,
                                       MeaEligibilityReceipt eligibilityReceipt,
                                       PaymentNetwork paymentNetwork,
                                       String termsAndConditionsAssetId,
                                       String termsAndConditionsAcceptedTimestamp,
                                       String securityCode,
                                       MeaCompleteDigitizationListener listener) throws ProcessingException {
        super(walletStorage, networkClient, cipherKey, new Payload(paymentNetwork,
                eligibilityReceipt != null ? eligibilityReceipt.getValue() : null,
                termsAndConditionsAssetId, termsAndConditionsAcceptedTimestamp, securityCode));
        this.eligibilityReceipt = eligibilityReceipt;
        this.listener = listener;
    }

    @Override
    public ResultHolder<Response, MeaError> performRequest(String responseId, String rawResponse) {
        try {
            Response response = requestObject(rawResponse, Response.class);
            if (response == null || TextUtils.isEmpty(response.tokenUniqueReference) || response.decision == null) {
                throw new CheckedTransactionException("Response data is null.");
            }
            CardDigitizationRecord record = CardStateHelper.findCardRecord(null, eligibilityReceipt.getValue(), walletStorage);
            if (record == null) {
                return new ResultHolder<Response, MeaError>().setError(new ErrorInfo(1010)).setMessage(responseId);
            }
            if (response.decision == MeaDigitizationDecision.DECLINED) {
                return new ResultHolder<Response, MeaError>().setError(new ErrorInfo(1005, "Digitization declined.")).setMessage(responseId);
            }
            record.setTokenUniqueReference(response.tokenUniqueReference);
            record.setDecision(response.decision);
            record.setAuthenticationMethods(response.authenticationMethods);
            record.setProductConfig(response.productConfig);
            record.setTokenInfo(response.tokenInfo);
            record.setCardState(MeaCardState.DIGITIZED);
            walletStorage.updateCard(record);
            return new ResultHolder<Response, MeaError>().setValue(response).setMessage(responseId);
        } catch (MeaCryptoException | ProcessingException | InvalidInputException | CardException
                | CheckedTransactionException | MeaCardException | IOException e) {
            return new ResultHolder<Response, MeaError>().setError(ErrorMapper.toMeaError(e)).setMessage(responseId);
        }
    }

    @Override
    public RequestConfig getServerInfo() {
        return ApiOperations.COMPLETE_DIGITIZATION;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(ResultHolder<Response, MeaError> result) {
        if (listener == null) {
            return;
        }
        if (result.hasError()) {
            ListenerNotifier.notifyError(listener, result.getError());
            return;
        }
        Response response = result.getValue();
        MeaCard card = new CardImpl(response.tokenUniqueReference, eligibilityReceipt);
        if (response.decision == MeaDigitizationDecision.REQUIRE_ADDITIONAL_AUTHENTICATION) {
            listener.onRequireAdditionalAuthentication(card);
        } else {
            listener.onSuccess(card);
        }
    }

    /** What the provider answers. */
    static final class Response {
        @SerializedName("tokenUniqueReference")
        String tokenUniqueReference;
        @SerializedName("decision")
        MeaDigitizationDecision decision;
        @SerializedName("authenticationMethods")
        MeaAuthenticationMethod[] authenticationMethods;
        @SerializedName("productConfig")
        MeaProductConfig productConfig;
        @SerializedName("tokenInfo")
        MeaTokenInfo tokenInfo;
    }

    /** What is sent. */
    static final class Payload extends RemoteRequest {
        @SerializedName("eligibilityReceipt")
        private final String eligibilityReceipt;
        @SerializedName("termsAndConditionsAssetId")
        private final String termsAndConditionsAssetId;
        @SerializedName("termsAndConditionsAcceptedTimestamp")
        private final String termsAndConditionsAcceptedTimestamp;
        @SerializedName("securityCode")
        private final String securityCode;

        Payload(PaymentNetwork network, String eligibilityReceipt, String termsAndConditionsAssetId,
                String termsAndConditionsAcceptedTimestamp, String securityCode) {
            super(ApiOperations.COMPLETE_DIGITIZATION.isEnabled(), network);
            this.eligibilityReceipt = eligibilityReceipt;
            this.termsAndConditionsAssetId = termsAndConditionsAssetId;
            this.termsAndConditionsAcceptedTimestamp = termsAndConditionsAcceptedTimestamp;
            this.securityCode = securityCode;
        }

        @Override
        public MeaError validate() {
            if (TextUtils.isEmpty(eligibilityReceipt)) {
                return new ErrorInfo(505, "EligibilityReceipt is empty.");
            }
            return null;
        }
    }
}
