/*
 * Builds a PfmOnboardingNode on demand from five suppliers, which are stored when the factory is
 * made. Each get() call takes one value from every supplier and hands them to newInstance.
 * newInstance calls the node's constructor with the arguments in the same order. create does the
 * same job as the public constructor. newInstance lets a caller that already holds all five values
 * skip the suppliers.
 */
package app.factories.bind;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import javax.inject.Provider;

import app.pfm.onboarding.PfmOnboardingNodeBuilder;

import app.overview.pfm.ErrorView;

import app.root.RootInteractor;

import app.router.RouterInteractor;

public final class ClientFactory implements Factory<PfmOnboardingNode> {
  public final Provider<FlowExecutionSource<RootInteractor>> channelProvider;

  public final Provider<PfmOnboardingNodeBuilder> storeProvider;

  public final Provider<ErrorView> hostProvider;

  public final Provider<RouterInteractor<?>> handlerProvider;

  public final Provider<ViewManager> executorProvider;

  public ClientFactory(Provider<FlowExecutionSource<RootInteractor>> channel,
      Provider<PfmOnboardingNodeBuilder> store, Provider<ErrorView> host,
      Provider<RouterInteractor<?>> handler, Provider<ViewManager> executor) {
    this.channelProvider = channel;
    this.storeProvider = store;
    this.hostProvider = host;
    this.handlerProvider = handler;
    this.executorProvider = executor;
  }

  public static ClientFactory create(Provider<FlowExecutionSource<RootInteractor>> channel,
      Provider<PfmOnboardingNodeBuilder> store, Provider<ErrorView> host,
      Provider<RouterInteractor<?>> handler, Provider<ViewManager> executor) {
    return new ClientFactory(channel, store, host, handler, executor);
  }

  public static PfmOnboardingNode newInstance(
      FlowExecutionSource<RootInteractor> channel, PfmOnboardingNodeBuilder store,
      ErrorView host, RouterInteractor<?> handler, ViewManager executor) {
    return new PfmOnboardingNode(channel, store, host, handler, executor);
  }

  @Override
  public PfmOnboardingNode get() {
    // Java evaluates arguments left to right, so the suppliers are asked in field order, channel
    // first and executor last. Nothing is cached here, so each call constructs a new node.
    return newInstance(channelProvider.get(), storeProvider.get(), hostProvider.get(),
        handlerProvider.get(), executorProvider.get());
  }
}
