/*
 * Fetches a card's transaction history. The token unique reference goes out as the request body,
 * performRequest parses and validates the JSON reply into a ResultHolder, and handleResponse
 * forwards the outcome to an optional listener. The didSoap string is attached as the holder's
 * message on both success and error.
 */
package com.sybetra.mtp;

import java.io.IOException;

class CardTransactionHistoryRequest extends BaseRequest<TransactionHistoryResponse> {

    private MeaGetCardTransactionHistoryListener listener;

    public CardTransactionHistoryRequest(WalletStorage walletStorage,
                                         NetworkClient networkClient,
                                         CipherKey cardStoreVisitor,
                                         String tokenUniqueReference,
                                         MeaGetCardTransactionHistoryListener listener) throws ProcessingException {
        // The reference is wrapped in a TokenUniqueReferenceRequest, which becomes the request
        // object handed to the base class.
        super(walletStorage, networkClient, cardStoreVisitor, new TokenUniqueReferenceRequest(tokenUniqueReference));
        this.listener = listener;
    }

    @Override
    public ResultHolder<TransactionHistoryResponse, MeaError> performRequest(String didSoap, String responseJson) {
        try {
            TransactionHistoryResponse result = requestObject(responseJson, TransactionHistoryResponse.class);
            if (result != null) {
                result.validate();
            } else {
                // A null parse result is turned into an exception so it takes the same
                // error-mapping path as the other failures below.
                throw new CheckedTransactionException("Response data is null.");
            }
            return new ResultHolder<TransactionHistoryResponse, MeaError>()
                    .setValue(result).setMessage(didSoap);
        } catch (ProcessingException | MeaCryptoException | InvalidInputException
                | CardException | CheckedTransactionException | IOException e) {
            // Every caught exception type is converted to a MeaError through ErrorMapper.
            return new ResultHolder<TransactionHistoryResponse, MeaError>()
                    .setError(ErrorMapper.toMeaError(e)).setMessage(didSoap);
        }
    }

    @Override
    public RequestConfig getServerInfo() {
        return ApiOperations.GET_TRANSACTION_HISTORY;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(ResultHolder<TransactionHistoryResponse, MeaError> result) {
        // Without a listener the result is dropped.
        if (listener == null) {
            return;
        }

        if (result.hasError()) {
            ListenerNotifier.notifyFailure(listener, result.getError());
        } else {
            TransactionHistoryResponse data = result.getValue();
            if (data != null) {
                listener.onSuccess(data.getTokenTransactions());
            } else {
                // A success holder with no value is reported as INTERNAL_ERROR rather than passing
                // null to onSuccess.
                listener.onFailure(new ErrorInfo(MeaErrorCode.INTERNAL_ERROR,
                        "Get card transaction history response data element is null."));
            }
        }
    }
}
