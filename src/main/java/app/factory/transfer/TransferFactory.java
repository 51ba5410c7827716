/*
 * Wraps a TransferFlow in a new TransferDetailedFlow on every get(), resolving the flow from its
 * single provider each time. newInstance does the construction and can be called directly when a
 * flow is already at hand.
 */
package app.factory.transfer;

import dagger.internal.Factory;

import app.transfer.TransferFlow;

import javax.inject.Provider;

public final class TransferFactory implements Factory<TransferDetailedFlow> {
    public final Provider<TransferFlow> gatewayProvider;

    public TransferFactory(Provider<TransferFlow> provider) {
        this.gatewayProvider = provider;
    }

    @Override
    public TransferDetailedFlow get() {
        return newInstance(this.gatewayProvider.get());
    }

    public static TransferFactory create(Provider<TransferFlow> provider) {
        return new TransferFactory(provider);
    }

    public static TransferDetailedFlow newInstance(TransferFlow transferFlow) {
        return new TransferDetailedFlow(transferFlow);
    }
}
