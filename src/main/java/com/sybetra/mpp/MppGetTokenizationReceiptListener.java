package com.sybetra.mpp;

/**
 * Receives the tokenization receipt, or the error.
 */
public interface MppGetTokenizationReceiptListener extends CoreListener
{
    void onSuccess(MppGetTokenizationReceiptResponseData responseData);
}
