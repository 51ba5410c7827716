/*
 * Abstract base that holds a settable payment network, which stays null until setPaymentNetwork is
 * called; EligibilityInfo extends it.
 */
package com.sybetra.mtp;

abstract class PaymentNetworkHolder {

    private PaymentNetwork paymentNetwork = null;

    public PaymentNetworkHolder() {
    }

    public void setPaymentNetwork(PaymentNetwork paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
    }

    public PaymentNetwork getPaymentNetwork() {
        return paymentNetwork;
    }
}
