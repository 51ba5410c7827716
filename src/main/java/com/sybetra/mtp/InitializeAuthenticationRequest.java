/*
 * Sends the initialize-authentication POST for a card through BaseRequest, with the payment
 * network, card id and chosen authentication method packed into a TokenValidationRequest. When the
 * server responds, it records the card's yellow-path state as AUTHENTICATION_INITIALIZED and keeps
 * the raw body as the result message. handleResponse then reports success or failure to the
 * optional MeaListener. CardStateManager2.activateCard later moves that state to
 * AUTHENTICATION_COMPLETE.
 */
package com.sybetra.mtp;


class InitializeAuthenticationRequest extends BaseRequest<PaymentNetworkHolder> {

    private final String cardId;
    private MeaListener listener;

    public InitializeAuthenticationRequest(WalletStorage cardStore,
                                           NetworkClient networkClient,
                                           CipherKey cipher,
                                           PaymentNetwork paymentNetwork,
                                           String cardId,
                                           String authenticationMethodId,
                                           MeaListener listener) throws ProcessingException {
        super(cardStore, networkClient, cipher, new TokenValidationRequest(paymentNetwork, cardId, authenticationMethodId));
        this.cardId = cardId;
        this.listener = listener;
    }

    /**
     * If storing the state fails, the exception is mapped, together with the body, into the
     * result's error. The listener then sees a failure even though the server call returned.
     */
    @Override
    public ResultHolder<PaymentNetworkHolder, MeaError> performRequest(String responseBody, String responseCipherMode) {
        try {
            walletStorage.setYellowPathState(cardId, MeaCardYellowPathState.AUTHENTICATION_INITIALIZED);

            return new ResultHolder<PaymentNetworkHolder, MeaError>().setMessage(responseBody);

        } catch (ProcessingException | InvalidInputException e) {
            return new ResultHolder<PaymentNetworkHolder, MeaError>().setError(ErrorMapper.toMeaError(e, responseBody)).setMessage(responseBody);
        }
    }

    @Override
    public RequestConfig getServerInfo() {
        return ApiOperations.INITIALIZE_AUTHENTICATION;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(ResultHolder<PaymentNetworkHolder,MeaError> result) {
        // With no listener, the result is dropped. A null result is reported as INTERNAL_ERROR, an
        // error result passes its MeaError through, and any other result counts as success.
        if (listener == null) return;

        if (result == null) {
            listener.onFailure(new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Initialize Authentication Request error."));
        } else if (result.hasError()) {
            listener.onFailure(result.getError());
        } else {
            listener.onSuccess();
        }
    }
}
