/*
 * Handles the server reply to an initialize-digitization call. It parses and validates the
 * eligibility data, then creates, updates or rejects the local card record keyed by the
 * eligibility receipt value. It returns a result that carries the transaction id. handleResponse
 * then passes that result to the optional listener, reporting either the error or the receipt,
 * terms asset id and security-code flag. The request is sent as a POST using server settings taken
 * from the parameters.
 */
package com.sybetra.mtp;

import java.io.IOException;

class InitializeDigitizationRequest extends BaseRequest<EligibilityInfo> {

    private MeaInitializeDigitizationListener listener;
    private final MeaInitializeDigitizationParameters parameters;


    public InitializeDigitizationRequest(final WalletStorage walletStorage, final NetworkClient networkClient,
                                  final CipherKey cryptoStorage,
                                  final MeaInitializeDigitizationParameters parameters,
                                  final MeaInitializeDigitizationListener listener) throws ProcessingException {
        super(walletStorage, networkClient, cryptoStorage, parameters.getPayload());
        this.parameters = parameters;
        this.listener = listener;
    }

    @Override
    public ResultHolder<EligibilityInfo, MeaError> performRequest(final String transactionId,
                                                                 final String rawResponse) {
        try {
            EligibilityInfo initData = requestObject(rawResponse, EligibilityInfo.class);
            // A null parse result becomes a CheckedTransactionException so that it reaches the
            // shared catch below and maps to an error result.
            if (initData == null) {
                throw new CheckedTransactionException("Response data is null.");
            } else {
                initData.validate();
            }

            MeaEligibilityReceipt eligibilityReceipt = initData.getEligibilityReceipt();
            // The receipt value is the lookup key. findCardRecord receives null as its first
            // argument and this value as its second.
            String temporaryId = eligibilityReceipt.getValue();

            try {
                CardDigitizationRecord cardDigitizationRecord = CardStateHelper.findCardRecord(null, temporaryId, walletStorage);
                // When no record exists, a new one is built from the receipt, given the terms
                // asset id and payment network, and saved.
                if (cardDigitizationRecord == null) {
                    cardDigitizationRecord = new CardDigitizationRecord(eligibilityReceipt);
                    cardDigitizationRecord.setTermsAndConditionsAssetId(initData.getTacAssetId());
                    cardDigitizationRecord.setPaymentNetwork(initData.getPaymentNetwork2());
                    walletStorage.saveCard(cardDigitizationRecord);
                } else if (MeaCardState.DIGITIZATION_STARTED.equals(cardDigitizationRecord.getCardState())) {
                    cardDigitizationRecord.setTermsAndConditionsAssetId(initData.getTacAssetId());
                    cardDigitizationRecord.setPaymentNetwork(initData.getPaymentNetwork2());
                    walletStorage.updateCard(cardDigitizationRecord);
                } else {
                    // Every other state is rejected. Marked-for-deletion and deactivated records
                    // get their own codes, and every remaining state, including null, falls
                    // through to CARD_ALREADY_DIGITIZED with the state in the message.
                    if (MeaCardState.MARKED_FOR_DELETION.equals(cardDigitizationRecord.getCardState())) {
                        return new ResultHolder<EligibilityInfo, MeaError>()
                                .setError(new ErrorInfo(MeaErrorCode.CARD_MARKED_FOR_DELETION))
                                .setMessage(transactionId);
                    } else if (MeaCardState.DEACTIVATED.equals(cardDigitizationRecord.getCardState())) {
                        return new ResultHolder<EligibilityInfo, MeaError>()
                                .setError(new ErrorInfo(MeaErrorCode.CARD_DEACTIVATED))
                                .setMessage(transactionId);
                    }

                    return new ResultHolder<EligibilityInfo, MeaError>().setError(new ErrorInfo(MeaErrorCode.CARD_ALREADY_DIGITIZED,
                            "Already existing card state: " + cardDigitizationRecord.getCardState())).setMessage(transactionId);
                }
            } catch (MeaCardException mce) {
                // Failures in card lookup or storage map to an error result here and never reach
                // the outer catch.
                return new ResultHolder<EligibilityInfo, MeaError>().setError(ErrorMapper.toMeaError(mce))
                        .setMessage(transactionId);
            }

            return new ResultHolder<EligibilityInfo, MeaError>().setValue(initData)
                    .setMessage(transactionId);
        } catch (MeaCryptoException | ProcessingException | InvalidInputException | CardException
                | CheckedTransactionException | IOException e) {
            // Parsing, validation, crypto and I/O failures all map through ErrorMapper. Every
            // result, whether success or error, carries the transaction id as its message.
            return new ResultHolder<EligibilityInfo, MeaError>().setError(ErrorMapper.toMeaError(e)).setMessage(transactionId);
        }
    }

    @Override
    public RequestConfig getServerInfo() {
        return this.parameters.getState();
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(ResultHolder<EligibilityInfo, MeaError> resultHolder) {

        // With no listener, the result is dropped without any notification.
        if (listener == null) {
            return;
        }

        if (resultHolder.hasError()) {
            ListenerNotifier.notifyError(listener, resultHolder.getError());
            return;
        }

        EligibilityInfo initData = resultHolder.getValue();
        // A successful result that has no value is still reported to the listener as an internal
        // error.
        if (initData == null) {
            ListenerNotifier.notifyError(listener, new ErrorInfo(MeaErrorCode.INTERNAL_ERROR,
                    "Initialize digitization response data element is null."));
            return;
        }

        listener.onSuccess(initData.getEligibilityReceipt(), initData.getTacAssetId(),
                initData.isSecurityCodeApplicable());
    }
}
