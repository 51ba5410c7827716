/*
 * Builds a LoadingCardsRouter from a wallet setup component provider, a router interactor and a
 * view manager. Each get() resolves all three providers and constructs a new router. create only
 * captures the providers, so no dependency is touched until get() is called.
 */
package factories.alpha;

import dagger.internal.Factory;
import app.common.ViewManager;
import app.router.RouterInteractor;
import javax.inject.Provider;
import wallet.setup.WalletSetupComponentProvider;

public final class RequestFactory implements Factory<LoadingCardsRouter> {
  public final Provider<WalletSetupComponentProvider> dataProvider;

  public final Provider<RouterInteractor<?>> keyProvider;

  public final Provider<ViewManager> clientProvider;

  public RequestFactory(Provider<WalletSetupComponentProvider> dataProvider,
      Provider<RouterInteractor<?>> keyProvider, Provider<ViewManager> clientProvider) {
    this.dataProvider = dataProvider;
    this.keyProvider = keyProvider;
    this.clientProvider = clientProvider;
  }

  public static RequestFactory create(Provider<WalletSetupComponentProvider> dataProvider,
      Provider<RouterInteractor<?>> keyProvider, Provider<ViewManager> clientProvider) {
    return new RequestFactory(dataProvider, keyProvider, clientProvider);
  }

  public static LoadingCardsRouter newInstance(WalletSetupComponentProvider dataProvider,
      RouterInteractor<?> keyProvider, ViewManager clientProvider) {
    return new LoadingCardsRouter(dataProvider, keyProvider, clientProvider);
  }

  @Override
  public LoadingCardsRouter get() {
    // Resolution order is wallet setup, then router interactor, then view manager, matching the
    // LoadingCardsRouter constructor parameters one for one.
    return newInstance(dataProvider.get(), keyProvider.get(), clientProvider.get());
  }
}
