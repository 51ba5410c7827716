package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaGetPaymentAppInstanceIdListener extends MeaCoreListener {

    void onSuccess(String paymentAppInstanceId);
}
