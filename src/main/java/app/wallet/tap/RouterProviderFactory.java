package app.wallet.tap;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

/**
 * Builds a WalletPaymentTapNode from the router interactor, view details and view manager.
 */
public final class RouterProviderFactory implements a40.d_2<WalletPaymentTapNode> {
    public final f50.a_2<RouterInteractor<?>> provider;
    public final f50.a_2<ViewDetails> secondProvider;
    public final f50.a_2<ViewManager> thirdProvider;

    public RouterProviderFactory(f50.a_2<RouterInteractor<?>> provider, f50.a_2<ViewDetails> provider2, f50.a_2<ViewManager> provider3) {
        this.provider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public WalletPaymentTapNode get() {
        // The providers are queried in argument order, and the node is built only after all three
        // return.
        return newInstance(provider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static RouterProviderFactory create(f50.a_2<RouterInteractor<?>> provider, f50.a_2<ViewDetails> provider2, f50.a_2<ViewManager> provider3) {
        return new RouterProviderFactory(provider, provider2, provider3);
    }

    /**
     * Order must follow the WalletPaymentTapNode constructor.
     */
    public static WalletPaymentTapNode newInstance(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new WalletPaymentTapNode(routerInteractor, viewDetails, viewManager);
    }
}
