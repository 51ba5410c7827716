/*
 * Dagger factory that wraps a TransferFlow in a new PaymentRequestFlow on each get() call. create
 * builds the factory from a provider, and newInstance builds the flow directly from a
 * TransferFlow.
 */
package app.payment.request;

import dagger.internal.Factory;

import app.transfer.TransferFlow;

import javax.inject.Provider;

public final class PaymentRequestDataFactory implements Factory<PaymentRequestFlow> {
    public final Provider<TransferFlow> source;

    public PaymentRequestDataFactory(Provider<TransferFlow> provider) {
        this.source = provider;
    }

    public static PaymentRequestDataFactory create(Provider<TransferFlow> provider) {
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
