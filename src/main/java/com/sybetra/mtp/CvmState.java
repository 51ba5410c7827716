package com.sybetra.mtp;

/**
 * Whether, and when, the cardholder was last verified on the device for payments.
 */
interface CvmState {

    boolean isAuthenticated(PaymentSession paymentSession);

    long getLastAuthenticationTime();

    boolean isCdCvmEnabled();

    boolean isCdCvmBlocked();

    CdCvmType getCvmVerifiedType();

    void reset();
}
