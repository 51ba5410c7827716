/*
 * Yields a new TransferSearchView on each get(), built by newInstance from the o_2<Unit> value the
 * stored provider returns at that moment.
 */
package app.bootstrap;

import dagger.internal.Factory;

import b40.o_2;

import kotlin.Unit;

public final class WalletProviderFactory implements Factory<TransferSearchView> {
    public final javax.inject.Provider<o_2<Unit>> buttonProvider;

    public WalletProviderFactory(javax.inject.Provider<o_2<Unit>> buttonProvider) {
        this.buttonProvider = buttonProvider;
    }

    public static WalletProviderFactory create(javax.inject.Provider<o_2<Unit>> buttonProvider) {
        return new WalletProviderFactory(buttonProvider);
    }

    public static TransferSearchView newInstance(o_2<Unit> buttonProvider) {
        return new TransferSearchView(buttonProvider);
    }

    @Override
    public TransferSearchView get() {
        // The provider is asked only here, so its value is taken at request time rather than when
        // the factory is constructed.
        return newInstance(buttonProvider.get());
    }
}
