/*
 * Yields NfcNode objects built from a router interactor, view details and a view manager. The
 * three providers are stored at construction and resolved only in get(). get() passes them through
 * of() to the node constructor in the same order.
 */
package app.di.screens;

import app.common.ViewDetails;
import app.common.ViewManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.router.RouterInteractor;

public final class ValidatedCommandFactory implements Factory<NfcNode> {
    /**
     * Whatever the names suggest, validatorProvider holds the RouterInteractor, policyProvider the
     * ViewDetails and configProvider the ViewManager.
     */
    public final Provider<RouterInteractor<?>> validatorProvider;
    public final Provider<ViewDetails> policyProvider;
    public final Provider<ViewManager> configProvider;

    public ValidatedCommandFactory(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        this.validatorProvider = provider;
        this.policyProvider = provider2;
        this.configProvider = provider3;
    }

    public static ValidatedCommandFactory create(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        return new ValidatedCommandFactory(provider, provider2, provider3);
    }

    public static NfcNode of(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new NfcNode(routerInteractor, viewDetails, viewManager);
    }

    @Override
    public NfcNode get() {
        return of(this.validatorProvider.get(), this.policyProvider.get(), this.configProvider.get());
    }
}
