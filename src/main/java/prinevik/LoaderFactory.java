package prinevik;

import a40.d_2;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * Stores three sources unchecked. Each get() reads them and builds a new PrineVikRouter.
 */
public final class LoaderFactory implements d_2<PrineVikRouter> {
  public final a_2<RouterInteractor<?>> modelProvider;

  public final a_2<ViewDetails> keyProvider;

  public final a_2<ViewManager> clientProvider;

  public LoaderFactory(a_2<RouterInteractor<?>> modelProvider,
      a_2<ViewDetails> keyProvider, a_2<ViewManager> clientProvider) {
    this.modelProvider = modelProvider;
    this.keyProvider = keyProvider;
    this.clientProvider = clientProvider;
  }

  public static LoaderFactory create(a_2<RouterInteractor<?>> modelProvider,
      a_2<ViewDetails> keyProvider, a_2<ViewManager> clientProvider) {
    return new LoaderFactory(modelProvider, keyProvider, clientProvider);
  }

  public static PrineVikRouter newInstance(RouterInteractor<?> modelProvider,
      ViewDetails keyProvider, ViewManager clientProvider) {
    return new PrineVikRouter(modelProvider, keyProvider, clientProvider);
  }

  @Override
  public PrineVikRouter get() {
    // Sources are read left to right in constructor order. An exception in one skips the rest.
    return newInstance(modelProvider.get(), keyProvider.get(), clientProvider.get());
  }
}
