/*
 * Assembles PfmOnboardingNode instances for Dagger from five providers: a
 * PfmOnboardingNodeBuilder, an ErrorView, a RouterInteractor, a ViewDetails and a ViewManager.
 * get() resolves all five in that order and passes them to newInstance, which calls the node's
 * constructor. create() builds the factory itself from the same five providers.
 */
package app.pfm.ui;

import dagger.internal.Factory;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.overview.pfm.ErrorView;

import app.pfm.onboarding.PfmOnboardingNodeBuilder;

import app.router.RouterInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileManagerFactory implements Factory<PfmOnboardingNode> {
  public final Provider<PfmOnboardingNodeBuilder> repositoryProvider;

  public final Provider<ErrorView> cacheProvider;

  public final Provider<RouterInteractor<?>> dispatcherProvider;

  public final Provider<ViewDetails> statusProvider;

  public final Provider<ViewManager> clockProvider;

  // The constructor, create() and newInstance all take their arguments in one fixed order, and
  // values travel by position. Keep all three parameter lists in the same order as the node's
  // constructor.
  public ProfileManagerFactory(Provider<PfmOnboardingNodeBuilder> repositoryProvider,
      Provider<ErrorView> cacheProvider, Provider<RouterInteractor<?>> dispatcherProvider,
      Provider<ViewDetails> statusProvider, Provider<ViewManager> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.statusProvider = statusProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PfmOnboardingNode get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order.
    // If a provider throws, construction stops before the later ones are asked.
    return newInstance(repositoryProvider.get(), cacheProvider.get(), dispatcherProvider.get(), statusProvider.get(), clockProvider.get());
  }

  public static ProfileManagerFactory create(
      Provider<PfmOnboardingNodeBuilder> repositoryProvider, Provider<ErrorView> cacheProvider,
      Provider<RouterInteractor<?>> dispatcherProvider, Provider<ViewDetails> statusProvider,
      Provider<ViewManager> clockProvider) {
    return new ProfileManagerFactory(repositoryProvider, cacheProvider, dispatcherProvider, statusProvider, clockProvider);
  }

  public static PfmOnboardingNode newInstance(PfmOnboardingNodeBuilder pfmOnboardingNodeBuilder,
      ErrorView errorView, RouterInteractor<?> routerInteractor, ViewDetails viewDetails,
      ViewManager viewManager) {
    return new PfmOnboardingNode(pfmOnboardingNodeBuilder, errorView, routerInteractor, viewDetails, viewManager);
  }
}
