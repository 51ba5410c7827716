package challenge;

import a40.d_2;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * Holds three sources and builds a new ChallengeNode per get(). None of them is read or
 * null-checked until then.
 */
public final class ContextFactory implements d_2<ChallengeNode> {
  public final a_2<RouterInteractor<?>> modelProvider;

  public final a_2<ViewDetails> keyProvider;

  public final a_2<ViewManager> clientProvider;

  public ContextFactory(a_2<RouterInteractor<?>> modelProvider,
      a_2<ViewDetails> keyProvider, a_2<ViewManager> clientProvider) {
    this.modelProvider = modelProvider;
    this.keyProvider = keyProvider;
    this.clientProvider = clientProvider;
  }

  public static ContextFactory create(a_2<RouterInteractor<?>> modelProvider,
      a_2<ViewDetails> keyProvider, a_2<ViewManager> clientProvider) {
    return new ContextFactory(modelProvider, keyProvider, clientProvider);
  }

  public static ChallengeNode newInstance(RouterInteractor<?> modelProvider,
      ViewDetails keyProvider, ViewManager clientProvider) {
    return new ChallengeNode(modelProvider, keyProvider, clientProvider);
  }

  @Override
  public ChallengeNode get() {
    // Arguments are read left to right, in the same order as the ChallengeNode constructor.
    return newInstance(modelProvider.get(), keyProvider.get(), clientProvider.get());
  }
}
