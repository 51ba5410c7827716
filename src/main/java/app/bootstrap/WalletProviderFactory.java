package app.bootstrap;

import a40.d_2;

import b40.o_2;

import kotlin.Unit;

/**
 * Produces a TransferSearchView on each get() call, and the button source is read each time rather
 * than once at construction.
 */
public final class WalletProviderFactory implements d_2<TransferSearchView> {
    public final f50.a_2<o_2<Unit>> buttonProvider;

    public WalletProviderFactory(f50.a_2<o_2<Unit>> buttonProvider) {
        this.buttonProvider = buttonProvider;
    }

    public static WalletProviderFactory create(f50.a_2<o_2<Unit>> buttonProvider) {
        return new WalletProviderFactory(buttonProvider);
    }

    public static TransferSearchView newInstance(o_2<Unit> buttonProvider) {
        return new TransferSearchView(buttonProvider);
    }

    @Override
    public TransferSearchView get() {
        return newInstance(buttonProvider.get());
    }
}
