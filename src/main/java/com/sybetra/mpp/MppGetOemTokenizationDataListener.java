package com.sybetra.mpp;

/**
 * Receives the data for an OEM wallet's tokenization, or the error.
 */
public interface MppGetOemTokenizationDataListener extends CoreListener
{
    void onSuccess(MppGetOemTokenizationDataResponseData responseData);
}
