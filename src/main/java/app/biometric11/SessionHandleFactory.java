/*
 * Supplies BiometricPreferenceNode objects for injection. It pulls a RouterInteractor and a
 * ViewManager from their providers and passes both to the node's constructor. get() fetches both
 * dependencies again on every call and routes them through newInstance, so injected and direct
 * construction share one code path. create only wraps the two providers.
 */
package app.biometric11;

import dagger.internal.Factory;
import app.common.ViewManager;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class SessionHandleFactory implements Factory<BiometricPreferenceNode> {
  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public SessionHandleFactory(
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public BiometricPreferenceNode get() {
    // Java evaluates arguments left to right, so the router provider is queried before the view
    // manager provider on each call.
    return newInstance(routerInteractorProvider.get(), viewManagerProvider.get());
  }

  public static SessionHandleFactory create(
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new SessionHandleFactory(routerInteractorProvider, viewManagerProvider);
  }

  public static BiometricPreferenceNode newInstance(RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new BiometricPreferenceNode(routerInteractor, viewManager);
  }
}
