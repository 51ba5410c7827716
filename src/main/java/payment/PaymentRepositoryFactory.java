/*
 * Supplies PaymentFormFlow objects, each wrapping a TransferFlow read from gatewayProvider.
 * create() wraps the provider, and get() passes its value to newInstance().
 */
package payment;

import dagger.internal.Factory;

import app.transfer.TransferFlow;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory<PaymentFormFlow> {
    public final Provider<TransferFlow> gatewayProvider;

    public PaymentRepositoryFactory(Provider<TransferFlow> provider) {
        this.gatewayProvider = provider;
    }

    public static PaymentRepositoryFactory create(Provider<TransferFlow> provider) {
        return new PaymentRepositoryFactory(provider);
    }

    public static PaymentFormFlow newInstance(TransferFlow transferFlow) {
        return new PaymentFormFlow(transferFlow);
    }

    @Override
    public PaymentFormFlow get() {
        // Makes a new PaymentFormFlow per call around whatever TransferFlow the provider returns.
        return newInstance(this.gatewayProvider.get());
    }
}
