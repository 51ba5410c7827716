/*
 * Produces BleedingEdgeNode objects. Construction only stores the router-interactor, view-details
 * and view-manager providers. get() resolves all three, and of() forwards them in that order to
 * the node constructor.
 */
package app.di.checks;

import app.common.ViewDetails;
import app.common.ViewManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.router.RouterInteractor;

public final class CompositeCheckFactory implements Factory<BleedingEdgeNode> {
    /**
     * The names do not reflect the types: validatorProvider holds a RouterInteractor,
     * policyProvider holds ViewDetails and configProvider holds a ViewManager.
     */
    public final Provider<RouterInteractor<?>> validatorProvider;
    public final Provider<ViewDetails> policyProvider;
    public final Provider<ViewManager> configProvider;

    public CompositeCheckFactory(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        this.validatorProvider = provider;
        this.policyProvider = provider2;
        this.configProvider = provider3;
    }

    public static CompositeCheckFactory create(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        return new CompositeCheckFactory(provider, provider2, provider3);
    }

    public static BleedingEdgeNode of(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new BleedingEdgeNode(routerInteractor, viewDetails, viewManager);
    }

    @Override
    public BleedingEdgeNode get() {
        // Every call resolves all three providers again, and no node is cached between calls.
        return of(this.validatorProvider.get(), this.policyProvider.get(), this.configProvider.get());
    }
}
