package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tells the wallet service provider that the wallet's cards with these token references are
 * deleted (CardManager removes them locally only once the provider confirms).
 */
class RefreshCardsRequest extends BaseRequest<PaymentNetworkHolder> {

    private final MeaListener listener;

    public RefreshCardsRequest(List<String> tokenUniqueReferences, WalletStorage walletStorage,
                               NetworkClient networkClient, CipherKey cipherKey, MeaListener listener) throws ProcessingException {
        super(walletStorage, networkClient, cipherKey, new Payload(tokenUniqueReferences));
        this.listener = listener;
    }

    @Override
    public ResultHolder<PaymentNetworkHolder, MeaError> performRequest(String responseId, String rawResponse) {
        return new ResultHolder<PaymentNetworkHolder, MeaError>().setMessage(responseId);
    }

    @Override
    public RequestConfig getServerInfo() {
        return ApiOperations.DELETE_CARDS;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(ResultHolder<PaymentNetworkHolder, MeaError> result) {
        if (result.hasError()) {
            ListenerNotifier.notifyError(listener, result.getError());
        } else {
            ListenerNotifier.notifySuccess(listener);
        }
    }

    static final class Payload extends RemoteRequest {
        @SerializedName("tokenUniqueReferences")
        private final List<String> tokenUniqueReferences;

        Payload(List<String> tokenUniqueReferences) {
            super(ApiOperations.DELETE_CARDS.isEnabled());
            this.tokenUniqueReferences = tokenUniqueReferences;
        }

        @Override
        public MeaError validate() {
            if (tokenUniqueReferences == null || tokenUniqueReferences.isEmpty()) {
                return new ErrorInfo(505, "No cards to delete.");
            }
            return null;
        }
    }
}
