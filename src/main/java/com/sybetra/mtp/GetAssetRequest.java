/*
 * Fetches one asset by id: the base request sends an AssetIdRequest by POST to GET_ASSET.
 * performRequest parses and validates the reply into a ResultHolder. handleResponse then passes
 * either the media contents or an error to the listener.
 */
package com.sybetra.mtp;


import java.io.IOException;

class GetAssetRequest extends BaseRequest<MediaContentsResponse> {

    private MeaGetAssetListener assetListener;

    public GetAssetRequest(WalletStorage walletStorage,
                           NetworkClient networkClient,
                           CipherKey cipherKey,
                           String assetId,
                           MeaGetAssetListener assetListener) throws ProcessingException {
        super(walletStorage, networkClient, cipherKey, new AssetIdRequest(assetId));
        this.assetListener = assetListener;
    }

    @Override
    public ResultHolder<MediaContentsResponse, MeaError> performRequest(String requestId, String jsonData) {
        try {
            MediaContentsResponse response = requestObject(jsonData, MediaContentsResponse.class);
            // A JSON body that parses to null becomes a CheckedTransactionException, so it reaches
            // the same error mapping as every other failure.
            if (response == null) {
                throw new CheckedTransactionException("Response data is null.");
            }
            // validate runs before the value is wrapped, so a response that fails validation is
            // reported as an error rather than passed on.
            response.validate();
            return new ResultHolder<MediaContentsResponse, MeaError>().setValue(response);

        } catch (ProcessingException | InvalidInputException | IOException | CardException |
                MeaCryptoException | CheckedTransactionException e) {
            MeaError error = ErrorMapper.toMeaError(e, requestId);
            // On error the request id is kept both in the mapped MeaError and as the holder's
            // message.
            return new ResultHolder<MediaContentsResponse, MeaError>().setError(error).setMessage(requestId);
        }
    }

    @Override
    public RequestConfig getServerInfo() {
        return ApiOperations.GET_ASSET;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(ResultHolder<MediaContentsResponse, MeaError> result) {
        // With no listener, the result is dropped.
        if (assetListener == null) return;

        if (result.hasError()) {
            ListenerNotifier.notifyFailure(assetListener, result.getError());
            return;
        }

        MediaContentsResponse contentsResponse = result.getValue();

        // A successful result can still hold a null value; that case is reported to the listener
        // as INTERNAL_ERROR rather than as a success with no contents.
        if (contentsResponse == null) {
            assetListener.onFailure(new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Get asset response data element is null."));
            return;
        }
        assetListener.onSuccess(contentsResponse.getMediaContents());
    }
}
