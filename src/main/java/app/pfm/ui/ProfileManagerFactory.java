package app.pfm.ui;

import a40.d_2;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.overview.pfm.ErrorView;

import app.pfm.onboarding.PfmOnboardingNodeBuilder;

import app.router.RouterInteractor;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileManagerFactory implements d_2<PfmOnboardingNode> {
  public final a_2<PfmOnboardingNodeBuilder> repositoryProvider;

  public final a_2<ErrorView> cacheProvider;

  public final a_2<RouterInteractor<?>> dispatcherProvider;

  public final a_2<ViewDetails> statusProvider;

  public final a_2<ViewManager> clockProvider;

  public ProfileManagerFactory(a_2<PfmOnboardingNodeBuilder> repositoryProvider,
      a_2<ErrorView> cacheProvider, a_2<RouterInteractor<?>> dispatcherProvider,
      a_2<ViewDetails> statusProvider, a_2<ViewManager> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.statusProvider = statusProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PfmOnboardingNode get() {
    // Providers are read left to right on every call, and a new node is built each time. A null
    // from any provider is passed through unchecked.
    return newInstance(repositoryProvider.get(), cacheProvider.get(), dispatcherProvider.get(), statusProvider.get(), clockProvider.get());
  }

  public static ProfileManagerFactory create(
      a_2<PfmOnboardingNodeBuilder> repositoryProvider, a_2<ErrorView> cacheProvider,
      a_2<RouterInteractor<?>> dispatcherProvider, a_2<ViewDetails> statusProvider,
      a_2<ViewManager> clockProvider) {
    return new ProfileManagerFactory(repositoryProvider, cacheProvider, dispatcherProvider, statusProvider, clockProvider);
  }

  public static PfmOnboardingNode newInstance(PfmOnboardingNodeBuilder pfmOnboardingNodeBuilder,
      ErrorView errorView, RouterInteractor<?> routerInteractor, ViewDetails viewDetails,
      ViewManager viewManager) {
    return new PfmOnboardingNode(pfmOnboardingNodeBuilder, errorView, routerInteractor, viewDetails, viewManager);
  }
}
