/*
 * Supplies a new ChallengeNode for each request by pulling one value from each of its three
 * providers. It passes them to the ChallengeNode constructor in the order router interactor, view
 * details, view manager.
 */
package challenge;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class ContextFactory implements Factory<ChallengeNode> {
  public final Provider<RouterInteractor<?>> modelProvider;

  public final Provider<ViewDetails> keyProvider;

  public final Provider<ViewManager> clientProvider;

  public ContextFactory(Provider<RouterInteractor<?>> modelProvider,
      Provider<ViewDetails> keyProvider, Provider<ViewManager> clientProvider) {
    this.modelProvider = modelProvider;
    this.keyProvider = keyProvider;
    this.clientProvider = clientProvider;
  }

  public static ContextFactory create(Provider<RouterInteractor<?>> modelProvider,
      Provider<ViewDetails> keyProvider, Provider<ViewManager> clientProvider) {
    return new ContextFactory(modelProvider, keyProvider, clientProvider);
  }

  public static ChallengeNode newInstance(RouterInteractor<?> modelProvider,
      ViewDetails keyProvider, ViewManager clientProvider) {
    return new ChallengeNode(modelProvider, keyProvider, clientProvider);
  }

  @Override
  public ChallengeNode get() {
    // The three providers are read left to right on every call. Each ChallengeNode therefore gets
    // whatever those providers hand out at that moment, and nothing is cached here.
    return newInstance(modelProvider.get(), keyProvider.get(), clientProvider.get());
  }
}
