/*
 * performRequest turns the provider's raw reply into a ResultHolder and, on success, saves the
 * token and decision into the stored card record. handleResponse then reads a holder of the same
 * shape and turns it into exactly one listener call. Every exit from performRequest attaches
 * responseId as the holder's message. Any failure, whether a rejected reply, a missing record, a
 * decline or a thrown exception, becomes an error in the holder rather than an exception.
 */
package com.sybetra.mtp;

import java.io.IOException;

/**
 * The second step of digitization with the wallet service provider: the cardholder accepted the
 * terms (their asset and the time of acceptance) and, where asked, gave the card's security code.
 * The provider answers with the token and its decision; the card's record takes both, and the
 * listener hears of the card, or that the issuer asks for additional authentication first.
 */
class CompleteDigitizationRequest extends BaseRequest<DigitizationResponse> {

    /**
     * The receipt's value is used later to find the card record and to build the MeaCard given to
     * the listener.
     */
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
        super(walletStorage, networkClient, cipherKey, new EligibilityValidation(eligibilityReceipt, paymentNetwork,
                termsAndConditionsAssetId, termsAndConditionsAcceptedTimestamp, securityCode));
        this.eligibilityReceipt = eligibilityReceipt;
        this.listener = listener;
    }

    @Override
    public ResultHolder<DigitizationResponse, MeaError> performRequest(String responseId, String rawResponse) {
        try {
            DigitizationResponse response = requestObject(rawResponse, DigitizationResponse.class);
            // A reply that parses to nothing goes through the same catch and ErrorMapper path as
            // any other failure.
            if (response == null) {
                throw new CheckedTransactionException("Response data is null.");
            }
            response.validate();
            // The lookup is by receipt value alone, with no token reference, because the token
            // only arrives in this reply.
            CardDigitizationRecord record = CardStateHelper.findCardRecord(null, eligibilityReceipt.getValue(), walletStorage);
            if (record == null) {
                // If no record is found, the reply is dropped and nothing is written.
                return new ResultHolder<DigitizationResponse, MeaError>().setError(new ErrorInfo(MeaErrorCode.CARD_NOT_FOUND)).setMessage(responseId);
            }
            // The decline check comes before any setter, so a declined digitization leaves the
            // stored record untouched.
            if (response.getDecision() == MeaDigitizationDecision.DECLINED) {
                return new ResultHolder<DigitizationResponse, MeaError>().setError(new ErrorInfo(MeaErrorCode.CARD_NO_PAYMENT_TOKENS, "Digitization declined.")).setMessage(responseId);
            }
            // All fields are set on the record before one updateCard call, so storage receives the
            // token, decision, methods, config, info and DIGITIZED state together.
            record.setTokenUniqueReference(response.getTokenUniqueReference());
            record.setDecision(response.getDecision());
            record.setAuthenticationMethods(response.getAuthenticationMethods());
            record.setProductConfig(response.getProductConfig());
            record.setTokenInfo(response.getTokenInfo());
            record.setCardState(MeaCardState.DIGITIZED);
            walletStorage.updateCard(record);
            return new ResultHolder<DigitizationResponse, MeaError>().setValue(response).setMessage(responseId);
        } catch (MeaCryptoException | ProcessingException | InvalidInputException | CardException
                | CheckedTransactionException | IOException e) {
            // Each checked failure, including storage errors from updateCard, is mapped here into
            // a MeaError.
            return new ResultHolder<DigitizationResponse, MeaError>().setError(ErrorMapper.toMeaError(e)).setMessage(responseId);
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
    public void handleResponse(ResultHolder<DigitizationResponse, MeaError> result) {
        // With no listener the result is dropped, though performRequest may already have saved the
        // record.
        if (listener == null) {
            return;
        }
        if (result.hasError()) {
            ListenerNotifier.notifyError(listener, result.getError());
            return;
        }
        DigitizationResponse response = result.getValue();
        MeaCard card = new CardImpl(response.getTokenUniqueReference(), eligibilityReceipt);
        // Only REQUIRE_ADDITIONAL_AUTHENTICATION holds the card back; any other decision that
        // reaches here is reported as onSuccess.
        if (response.getDecision() == MeaDigitizationDecision.REQUIRE_ADDITIONAL_AUTHENTICATION) {
            listener.onRequireAdditionalAuthentication(card);
        } else {
            listener.onSuccess(card);
        }
    }
}
