package app.payment.request;

import a40.d_2;

import app.transfer.TransferFlow;

import f50.a_2;

/**
 * Wraps a TransferFlow in a PaymentRequestFlow. A new instance is returned on each get() call.
 */
public final class PaymentRequestDataFactory implements d_2<PaymentRequestFlow> {
    public final a_2<TransferFlow> source;

    public PaymentRequestDataFactory(a_2<TransferFlow> provider) {
        this.source = provider;
    }

    public static PaymentRequestDataFactory create(a_2<TransferFlow> provider) {
        return new PaymentRequestDataFactory(provider);
    }

    public static PaymentRequestFlow newInstance(TransferFlow transferFlow) {
        return new PaymentRequestFlow(transferFlow);
    }

    @Override
    public PaymentRequestFlow get() {
        return newInstance(this.source.get());
    }
}
