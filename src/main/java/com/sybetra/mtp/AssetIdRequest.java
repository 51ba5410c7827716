/*
 * Request carrying one asset id, which Gson writes as "assetId"; validation only rejects an empty
 * id.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class AssetIdRequest extends RemoteRequest
{
    @SerializedName("assetId")
    private String assetId;

    public AssetIdRequest(String assetId)
    {
        super(ApiOperations.GET_ASSET.isEnabled());
        this.assetId = assetId;
    }

    @Override
    public MeaError validate()
    {
        // TextUtils.isEmpty is also true for null, so a missing id fails here as well; a null
        // return means the request is valid.
        if (TextUtils.isEmpty(assetId))
        {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Asset id is empty.");
        }
        return null;
    }
}
