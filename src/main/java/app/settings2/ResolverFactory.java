/*
 * Supplies OnboardingLoadingNode instances from three providers: a router interactor, view details
 * and a view manager. Each get call pulls one value from every provider and builds a new node,
 * keeping nothing between calls.
 */
package app.settings2;

import app.router.RouterInteractor;

import app.common.ViewDetails;

import app.common.ViewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResolverFactory implements Factory<OnboardingLoadingNode> {
    public final Provider<ViewManager> configProvider;
    public final Provider<RouterInteractor<?>> managerProvider;
    public final Provider<ViewDetails> loaderProvider;

    /**
     * loaderProvider carries ViewDetails and configProvider carries the ViewManager. Create,
     * newInstance and get all pass them in this order: router interactor, view details, view
     * manager.
     */
    public ResolverFactory(Provider<RouterInteractor<?>> managerProvider, Provider<ViewDetails> loaderProvider, Provider<ViewManager> configProvider) {
        this.managerProvider = managerProvider;
        this.loaderProvider = loaderProvider;
        this.configProvider = configProvider;
    }

    public static ResolverFactory create(Provider<RouterInteractor<?>> managerProvider, Provider<ViewDetails> loaderProvider, Provider<ViewManager> configProvider) {
        return new ResolverFactory(managerProvider, loaderProvider, configProvider);
    }

    public static OnboardingLoadingNode newInstance(RouterInteractor<?> manager, ViewDetails loader, ViewManager config) {
        return new OnboardingLoadingNode(manager, loader, config);
    }

    @Override
    public OnboardingLoadingNode get() {
        return newInstance(this.managerProvider.get(), this.loaderProvider.get(), this.configProvider.get());
    }
}
