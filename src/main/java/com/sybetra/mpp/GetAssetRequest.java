/*
 * Fetches a media asset by id through TokenManageRequest. The request is sent as GET to the
 * inherited URL with the asset id appended as a path segment. The response data is parsed with the
 * supplied Gson into MediaContentsData, and deliverResult hands the outcome to the listener.
 */
package com.sybetra.mpp;

import com.google.gson.Gson;
import com.sybetra.mtp.MeaHttpMethod;

class GetAssetRequest extends TokenManageRequest<MediaContentsData> {

    private String assetId;

    private Gson config;

    private MppGetAssetListener listener;

    public GetAssetRequest(String assetId, Gson config, MppGetAssetListener listener) {
        super(null, config);
        this.assetId = assetId;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void deliverResult(RequestResult<MediaContentsData, MppError> result) {
        // A null result reaches the listener as onSuccess(null) and an error as onFailure, but a
        // result with neither an error nor a value notifies nobody.
        if (listener != null) {
            if (result != null) {
                if (result.hasError()) {
                    listener.onFailure(result.getError());
                } else if (result.getValue() != null) {
                    listener.onSuccess(result.getValue().getMediaContents());
                }
            } else {
                listener.onSuccess(null);
            }
        }
    }

    @Override
    public MediaContentsData parseData(RemoteResponseEnvelope response) {
        return super.parseJson(response.getData(), MediaContentsData.class, config);
    }

    @Override
    public RequestCommand getContentType() {
        return TokenRequestorsEndpoint.GET_ASSET;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return super.getUrl() + "/" + assetId;
    }
}
