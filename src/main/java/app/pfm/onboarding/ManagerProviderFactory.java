/*
 * Builds PfmOnboardingNode instances for Dagger from a RouterInteractor, a ViewDetails and a
 * ViewManager. The constructor or create stores the three providers, get resolves them in that
 * order, and the results pass by position to newInstance, which calls the node's constructor.
 */
package app.pfm.onboarding;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

public final class ManagerProviderFactory implements dagger.internal.Factory<PfmOnboardingNode> {
    public final javax.inject.Provider<RouterInteractor<?>> provider;
    public final javax.inject.Provider<ViewDetails> secondProvider;
    public final javax.inject.Provider<ViewManager> thirdProvider;

    public ManagerProviderFactory(javax.inject.Provider<RouterInteractor<?>> provider, javax.inject.Provider<ViewDetails> provider2, javax.inject.Provider<ViewManager> provider3) {
        this.provider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public PfmOnboardingNode get() {
        // Resolution order is RouterInteractor, then ViewDetails, then ViewManager. Each call
        // returns a new node that shares nothing with earlier ones beyond what the providers
        // return.
        return newInstance(provider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ManagerProviderFactory create(javax.inject.Provider<RouterInteractor<?>> provider, javax.inject.Provider<ViewDetails> provider2, javax.inject.Provider<ViewManager> provider3) {
        return new ManagerProviderFactory(provider, provider2, provider3);
    }

    public static PfmOnboardingNode newInstance(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new PfmOnboardingNode(routerInteractor, viewDetails, viewManager);
    }
}
