package factories.alpha;

import a40.d_2;
import app.common.ViewManager;
import app.router.RouterInteractor;
import f50.a_2;
import wallet.setup.WalletSetupComponentProvider;

/**
 * Each get() reads all three sources again and returns a new LoadingCardsRouter. A null source is
 * not checked here and fails only when get() runs.
 */
public final class RequestFactory implements d_2<LoadingCardsRouter> {
  public final a_2<WalletSetupComponentProvider> dataProvider;

  public final a_2<RouterInteractor<?>> keyProvider;

  public final a_2<ViewManager> clientProvider;

  public RequestFactory(a_2<WalletSetupComponentProvider> dataProvider,
      a_2<RouterInteractor<?>> keyProvider, a_2<ViewManager> clientProvider) {
    this.dataProvider = dataProvider;
    this.keyProvider = keyProvider;
    this.clientProvider = clientProvider;
  }

  public static RequestFactory create(a_2<WalletSetupComponentProvider> dataProvider,
      a_2<RouterInteractor<?>> keyProvider, a_2<ViewManager> clientProvider) {
    return new RequestFactory(dataProvider, keyProvider, clientProvider);
  }

  public static LoadingCardsRouter newInstance(WalletSetupComponentProvider dataProvider,
      RouterInteractor<?> keyProvider, ViewManager clientProvider) {
    return new LoadingCardsRouter(dataProvider, keyProvider, clientProvider);
  }

  @Override
  public LoadingCardsRouter get() {
    // Java evaluates arguments left to right, so the sources are read in constructor order.
    return newInstance(dataProvider.get(), keyProvider.get(), clientProvider.get());
  }
}
