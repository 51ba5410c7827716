package app.factories.bind;

import a40.d_2;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import f50.a_2;

import app.pfm.onboarding.PfmOnboardingNodeBuilder;

import app.overview.pfm.ErrorView;

import app.root.RootInteractor;

import app.router.RouterInteractor;

/**
 * Five suppliers are stored without checks. A null one surfaces as an exception only when get()
 * runs.
 */
public final class ClientFactory implements d_2<PfmOnboardingNode> {
  public final a_2<FlowExecutionSource<RootInteractor>> channelProvider;

  public final a_2<PfmOnboardingNodeBuilder> storeProvider;

  public final a_2<ErrorView> hostProvider;

  public final a_2<RouterInteractor<?>> handlerProvider;

  public final a_2<ViewManager> executorProvider;

  public ClientFactory(a_2<FlowExecutionSource<RootInteractor>> channel,
      a_2<PfmOnboardingNodeBuilder> store, a_2<ErrorView> host,
      a_2<RouterInteractor<?>> handler, a_2<ViewManager> executor) {
    this.channelProvider = channel;
    this.storeProvider = store;
    this.hostProvider = host;
    this.handlerProvider = handler;
    this.executorProvider = executor;
  }

  public static ClientFactory create(a_2<FlowExecutionSource<RootInteractor>> channel,
      a_2<PfmOnboardingNodeBuilder> store, a_2<ErrorView> host,
      a_2<RouterInteractor<?>> handler, a_2<ViewManager> executor) {
    return new ClientFactory(channel, store, host, handler, executor);
  }

  /**
   * For callers that already hold the values. The argument order must follow the PfmOnboardingNode
   * constructor exactly.
   */
  public static PfmOnboardingNode newInstance(
      FlowExecutionSource<RootInteractor> channel, PfmOnboardingNodeBuilder store,
      ErrorView host, RouterInteractor<?> handler, ViewManager executor) {
    return new PfmOnboardingNode(channel, store, host, handler, executor);
  }

  @Override
  public PfmOnboardingNode get() {
    // Suppliers are read left to right once per call, so any side effect they have repeats on
    // every get().
    return newInstance(channelProvider.get(), storeProvider.get(), hostProvider.get(),
        handlerProvider.get(), executorProvider.get());
  }
}
