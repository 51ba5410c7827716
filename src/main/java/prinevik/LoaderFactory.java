/*
 * Produces SavingWithdrawRouter objects from a router interactor, view details and a view manager.
 * The static create wraps providers for injection, while newInstance accepts values that are
 * already resolved. get() connects the two by resolving the providers and delegating to
 * newInstance.
 */
package prinevik;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import javax.inject.Provider;

/**
 * Stores three sources unchecked. Each get() reads them and builds a new SavingWithdrawRouter.
 */
public final class LoaderFactory implements Factory<SavingWithdrawRouter> {
  public final Provider<RouterInteractor<?>> modelProvider;

  public final Provider<ViewDetails> keyProvider;

  public final Provider<ViewManager> clientProvider;

  public LoaderFactory(Provider<RouterInteractor<?>> modelProvider,
      Provider<ViewDetails> keyProvider, Provider<ViewManager> clientProvider) {
    this.modelProvider = modelProvider;
    this.keyProvider = keyProvider;
    this.clientProvider = clientProvider;
  }

  public static LoaderFactory create(Provider<RouterInteractor<?>> modelProvider,
      Provider<ViewDetails> keyProvider, Provider<ViewManager> clientProvider) {
    return new LoaderFactory(modelProvider, keyProvider, clientProvider);
  }

  public static SavingWithdrawRouter newInstance(RouterInteractor<?> modelProvider,
      ViewDetails keyProvider, ViewManager clientProvider) {
    // Parameter order is router interactor, view details, view manager. get() resolves the
    // providers in that same order, and ContextFactory uses the same inputs for ChallengeNode.
    return new SavingWithdrawRouter(modelProvider, keyProvider, clientProvider);
  }

  @Override
  public SavingWithdrawRouter get() {
    return newInstance(modelProvider.get(), keyProvider.get(), clientProvider.get());
  }
}
