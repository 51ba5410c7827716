/*
 * Sends an authentication code for a card and turns the server's answer into wallet state changes
 * and listener callbacks. The constructor builds the request body from payment network, card id
 * and code. performRequest parses and validates the raw response and, on success, marks the card's
 * yellow path as authentication complete and trims the CD CVM selection cache. handleResponse then
 * maps the result, or any error, onto the listener's success or failure callback.
 */
package com.sybetra.mtp;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Complete authentication command. Internal API, not to be used directly.
 */
class CompleteAuthenticationCommand
        extends BaseRequest<AuthenticationResponse> {

    private final String cardId;

    private final MeaCompleteAuthenticationListener listener;

    private final CardReplenishCache cdCvmSelector;

    public CompleteAuthenticationCommand(WalletStorage storage,
                                         NetworkClient networkClient,
                                         CipherKey gson,
                                         CardReplenishCache cdCvmSelector,
                                         PaymentNetwork paymentNetwork,
                                         String cardId,
                                         String authenticationCode,
                                         MeaCompleteAuthenticationListener listener)
            throws ProcessingException {
        super(storage, networkClient, gson, new TokenAuthRequest(paymentNetwork, cardId, authenticationCode));
        this.cardId = cardId;
        this.listener = listener;
        this.cdCvmSelector = cdCvmSelector;
    }

    @Override
    public ResultHolder<AuthenticationResponse, MeaError> performRequest(
            String requestId, String rawData) {

        try {
            AuthenticationResponse cvmResponse = requestObject(rawData, AuthenticationResponse.class);

            // A null parse result is raised as an exception so it is reported through the same
            // error path as the other failures.
            if (cvmResponse == null) {
                throw new CheckedTransactionException("Response data is null.");
            }

            cvmResponse.validate();

            if (cvmResponse.getResult() == MeaAuthenticationResult.SUCCESS) {
                // Update card Yellow path state
                walletStorage.setYellowPathState(cardId, MeaCardYellowPathState.AUTHENTICATION_COMPLETE);

                // Update Commit CD CVM selection cache
                CardDigitizationRecord cardDigitizationRecord = walletStorage.findCard(cardId);

                // The cache is only touched for cards that exist and are PROVISIONED or ACTIVE;
                // cards in other states still get the yellow path update above.
                if (cardDigitizationRecord != null &&
                        (cardDigitizationRecord.getCardState() == MeaCardState.PROVISIONED ||
                                cardDigitizationRecord.getCardState() == MeaCardState.ACTIVE)
                        ) {

                    // Three CD CVM types are always listed and MOBILE_PIN_WALLET is added only
                    // when a wallet PIN is set. Example: with the PIN set the card id is removed
                    // for four types, otherwise for three.
                    List<CdCvmType> cdCvmTypes = new ArrayList<>();
                    cdCvmTypes.add(CdCvmType.FINGERPRINT_FRAGMENT);
                    cdCvmTypes.add(CdCvmType.DEVICE_UNLOCK);
                    cdCvmTypes.add(CdCvmType.NO_CDCVM);

                    LdePinState currentPinState = walletStorage.getPinState();

                    if (currentPinState == LdePinState.PIN_SET) {
                        cdCvmTypes.add(CdCvmType.MOBILE_PIN_WALLET);
                    }

                    cdCvmSelector.removeCardIdsForCvm(cdCvmTypes, cardId);
                }
            }

            // Both success and error results carry the request id as their message, which
            // handleResponse passes on as the remote response id.
            return new ResultHolder<AuthenticationResponse, MeaError>().setValue(cvmResponse)
                    .setMessage(requestId);

        } catch (MeaCryptoException | ProcessingException | InvalidInputException | CheckedTransactionException
                | CardException | IOException e) {

            // Each caught checked failure is mapped to a MeaError tied to this request id instead
            // of propagating.
            return new ResultHolder<AuthenticationResponse, MeaError>()
                    .setError(ErrorMapper.toMeaError(e, requestId))
                    .setMessage(requestId);
        }

    }

    @Override
    public RequestConfig getServerInfo() {
        return ApiOperations.COMPLETE_AUTHENTICATION;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(
            ResultHolder<AuthenticationResponse, MeaError> authenticationResult) {
        // Without a listener the outcome is dropped; an error takes precedence over any value.
        if (listener != null) {
            if (authenticationResult.hasError()) {
                ListenerNotifier.notifyError(listener, authenticationResult.getError());

            } else {
                AuthenticationResponse serverResponse = authenticationResult.getValue();

                if (serverResponse == null) {
                    // A missing value with no error is reported as failure code 501, carrying the
                    // remote response id and the card id.
                    ErrorInfo error = new ErrorInfo(
                            501,
                            "Complete authentication response data element is null."
                    );

                    listener.onFailure(error.withRemoteResponseId(authenticationResult.getMessage())
                            .withCardId(cardId));
                    return;
                }

                // Only SUCCESS yields onSuccess with a card for this id; every other result
                // becomes an ErrorInfo tagged with response and card ids. Example: INCORRECT_CODE
                // becomes CARD_AUTHENTICATION_CODE_INCORRECT, and EXPIRED_SESSION becomes code
                // 609.
                switch (serverResponse.getResult()) {
                    case SUCCESS:
                        listener.onSuccess(new CardImpl(cardId));
                        break;

                    case INCORRECT_CODE:
                        listener.onFailure(new ErrorInfo(MeaErrorCode.CARD_AUTHENTICATION_CODE_INCORRECT)
                                .withRemoteResponseId(authenticationResult.getMessage()).withCardId(cardId));
                        break;

                    case INCORRECT_CODE_RETRIES_EXCEEDED:
                        listener.onFailure(new ErrorInfo(MeaErrorCode.CARD_AUTHENTICATION_RETRIES_EXCEEDED)
                                .withRemoteResponseId(authenticationResult.getMessage()).withCardId(cardId));
                        break;

                    case EXPIRED_CODE:
                        listener.onFailure(new ErrorInfo(608)
                                .withRemoteResponseId(authenticationResult.getMessage()).withCardId(cardId));
                        break;

                    case EXPIRED_SESSION:
                        listener.onFailure(new ErrorInfo(609)
                                .withRemoteResponseId(authenticationResult.getMessage()).withCardId(cardId));
                        break;

                    // Any result not matched above is reported as INTERNAL_ERROR, with a message
                    // naming the unexpected value.
                    default:
                        listener.onFailure(new ErrorInfo(MeaErrorCode.INTERNAL_ERROR,
                                String.format("Wrong authentication result type: %s", serverResponse.getResult()))
                                .withRemoteResponseId(authenticationResult.getMessage()).withCardId(cardId));
                }
            }
        }
    }
}
