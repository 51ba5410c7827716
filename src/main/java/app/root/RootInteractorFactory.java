/*
 * Builds RootInteractorImpl for injection from five providers: a FlowExecutionSource typed to
 * RootInteractor, a LoginStateSource, a PluginRegistry and two StreamProvider values. One
 * StreamProvider wraps w_2 of Boolean and the other w_2 of an Optional RootDetection, so the
 * interactor receives stream sources rather than plain values. get pulls all five in field order,
 * and newInstance forwards them unchanged to the interactor constructor.
 */
package app.root;

import dagger.internal.Factory;

import b40.w_2;

import factory.session.LoginStateSource;

import com.belleto.mobile.business.root.RootInteractorImpl;

import javax.inject.Provider;

import app.router.StreamProvider;

import app.flow2.FlowExecutionSource;

import prilaren.PluginRegistry;

import functional.util.Optional;

import app.device3.RootDetection;

public final class RootInteractorFactory implements Factory<RootInteractorImpl> {
  public final Provider<FlowExecutionSource<RootInteractor>> rootRouterProvider;

  public final Provider<LoginStateSource> rootSessionProvider;

  public final Provider<PluginRegistry> rootConfigProvider;

  /**
   * rootFlagsProvider and rootStateProvider differ only in their generic arguments; after erasure
   * both are plain Provider at runtime, so only the compiler's generic checks keep them from being
   * swapped.
   */
  public final Provider<StreamProvider<w_2<Boolean>>> rootFlagsProvider;

  public final Provider<StreamProvider<w_2<Optional<RootDetection>>>> rootStateProvider;

  public RootInteractorFactory(Provider<FlowExecutionSource<RootInteractor>> rootRouterProvider,
      Provider<LoginStateSource> rootSessionProvider,
      Provider<PluginRegistry> rootConfigProvider,
      Provider<StreamProvider<w_2<Boolean>>> rootFlagsProvider,
      Provider<StreamProvider<w_2<Optional<RootDetection>>>> rootStateProvider) {
    this.rootRouterProvider = rootRouterProvider;
    this.rootSessionProvider = rootSessionProvider;
    this.rootConfigProvider = rootConfigProvider;
    this.rootFlagsProvider = rootFlagsProvider;
    this.rootStateProvider = rootStateProvider;
  }

  @Override
  public RootInteractorImpl get() {
    // Each call builds a fresh interactor and asks every provider once, left to right.
    return newInstance(rootRouterProvider.get(), rootSessionProvider.get(), rootConfigProvider.get(), rootFlagsProvider.get(), rootStateProvider.get());
  }

  public static RootInteractorFactory create(
      Provider<FlowExecutionSource<RootInteractor>> rootRouterProvider,
      Provider<LoginStateSource> rootSessionProvider,
      Provider<PluginRegistry> rootConfigProvider,
      Provider<StreamProvider<w_2<Boolean>>> rootFlagsProvider,
      Provider<StreamProvider<w_2<Optional<RootDetection>>>> rootStateProvider) {
    return new RootInteractorFactory(rootRouterProvider, rootSessionProvider, rootConfigProvider, rootFlagsProvider, rootStateProvider);
  }

  public static RootInteractorImpl newInstance(
      FlowExecutionSource<RootInteractor> rootRouter, LoginStateSource rootSession,
      PluginRegistry rootConfig, StreamProvider<w_2<Boolean>> rootFlags,
      StreamProvider<w_2<Optional<RootDetection>>> rootState) {
    // Argument order here must match the RootInteractorImpl constructor.
    return new RootInteractorImpl(rootRouter, rootSession, rootConfig, rootFlags, rootState);
  }
}
