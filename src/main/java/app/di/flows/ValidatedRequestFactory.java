/*
 * Produces PinOnboardingIntroNode instances from a router interactor, view details and a view
 * manager. The constructor stores the three providers without resolving them. Each get() resolves
 * them in field order and passes the results to of(), which calls the node constructor in that
 * same order.
 */
package app.di.flows;

import app.common.ViewDetails;
import app.common.ViewManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.router.RouterInteractor;

public final class ValidatedRequestFactory implements Factory<PinOnboardingIntroNode> {
    /**
     * The provider names do not match their types: validatorProvider is the RouterInteractor,
     * policyProvider the ViewDetails and configProvider the ViewManager.
     */
    public final Provider<RouterInteractor<?>> validatorProvider;
    public final Provider<ViewDetails> policyProvider;
    public final Provider<ViewManager> configProvider;

    public ValidatedRequestFactory(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        this.validatorProvider = provider;
        this.policyProvider = provider2;
        this.configProvider = provider3;
    }

    public static ValidatedRequestFactory create(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        return new ValidatedRequestFactory(provider, provider2, provider3);
    }

    public static PinOnboardingIntroNode of(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new PinOnboardingIntroNode(routerInteractor, viewDetails, viewManager);
    }

    @Override
    public PinOnboardingIntroNode get() {
        return of(this.validatorProvider.get(), this.policyProvider.get(), this.configProvider.get());
    }
}
