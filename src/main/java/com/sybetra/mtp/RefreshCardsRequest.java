package com.sybetra.mtp;

import java.util.List;

/**
 * Tells the wallet service provider that the wallet's cards with these token references are
 * deleted (CardManager removes them locally only once the provider confirms).
 */
class RefreshCardsRequest extends BaseRequest<PaymentNetworkHolder> {

    /** The wallet deletes the cards on the cardholder's request. */
    private static final String CAUSED_BY = "CARDHOLDER";
    private static final String REASON_CODE = "DELETED_FROM_WALLET";

    private final MeaListener listener;

    public RefreshCardsRequest(List<String> tokenUniqueReferences, WalletStorage walletStorage,
                               NetworkClient networkClient, CipherKey cipherKey, MeaListener listener) throws ProcessingException {
        super(walletStorage, networkClient, cipherKey, new DigitizationErrorDetails(tokenUniqueReferences, CAUSED_BY, REASON_CODE));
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
}
