/*
 * Dagger factory for AliasLinkingRouter. It holds four providers, for a FlowExecutionSource of
 * RootInteractor, a RouterInteractor of any type, ViewDetails and a ViewManager, and on each get
 * reads them in that order and passes the values to the router's constructor through newInstance.
 */
package app.talvanix;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<AliasLinkingRouter> {
  public final Provider<FlowExecutionSource<RootInteractor>> clientProvider;

  /**
   * The wildcard lets a router interactor of any type argument be supplied.
   */
  public final Provider<RouterInteractor<?>> handlerProvider;

  public final Provider<ViewDetails> configProvider;

  public final Provider<ViewManager> storeProvider;

  public ProfileFactory(Provider<FlowExecutionSource<RootInteractor>> clientProvider,
      Provider<RouterInteractor<?>> handlerProvider, Provider<ViewDetails> configProvider,
      Provider<ViewManager> storeProvider) {
    this.clientProvider = clientProvider;
    this.handlerProvider = handlerProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  public static ProfileFactory create(
      Provider<FlowExecutionSource<RootInteractor>> clientProvider,
      Provider<RouterInteractor<?>> handlerProvider, Provider<ViewDetails> configProvider,
      Provider<ViewManager> storeProvider) {
    return new ProfileFactory(clientProvider, handlerProvider, configProvider, storeProvider);
  }

  /**
   * Builds the router from ready objects without providers; values go straight through with no
   * checks.
   */
  public static AliasLinkingRouter newInstance(
      FlowExecutionSource<RootInteractor> mainClient, RouterInteractor<?> handler,
      ViewDetails config, ViewManager store) {
    return new AliasLinkingRouter(mainClient, handler, config, store);
  }

  @Override
  public AliasLinkingRouter get() {
    // A fresh router per call; whether its collaborators are shared is decided by the providers.
    return newInstance(
        clientProvider.get(), handlerProvider.get(), configProvider.get(), storeProvider.get());
  }
}
