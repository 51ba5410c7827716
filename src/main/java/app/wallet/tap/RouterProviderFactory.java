/*
 * Builds WalletPaymentTapNode instances for Dagger from a RouterInteractor of any type argument, a
 * ViewDetails and a ViewManager. The providers are stored at construction and only resolved when
 * get runs, in field order. The results go by position to newInstance and from there to the node's
 * constructor.
 */
package app.wallet.tap;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

public final class RouterProviderFactory implements dagger.internal.Factory<WalletPaymentTapNode> {
    public final javax.inject.Provider<RouterInteractor<?>> provider;
    public final javax.inject.Provider<ViewDetails> secondProvider;
    public final javax.inject.Provider<ViewManager> thirdProvider;

    public RouterProviderFactory(javax.inject.Provider<RouterInteractor<?>> provider, javax.inject.Provider<ViewDetails> provider2, javax.inject.Provider<ViewManager> provider3) {
        this.provider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public WalletPaymentTapNode get() {
        // Each call yields a new node. A provider that throws ends the call before the later
        // providers are resolved.
        return newInstance(provider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static RouterProviderFactory create(javax.inject.Provider<RouterInteractor<?>> provider, javax.inject.Provider<ViewDetails> provider2, javax.inject.Provider<ViewManager> provider3) {
        return new RouterProviderFactory(provider, provider2, provider3);
    }

    public static WalletPaymentTapNode newInstance(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new WalletPaymentTapNode(routerInteractor, viewDetails, viewManager);
    }
}
