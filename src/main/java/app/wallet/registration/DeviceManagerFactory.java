/*
 * Builds RegistrationViewNode objects from three provided collaborators: a RouterInteractor, the
 * ViewDetails and a ViewManager. The factory itself only stores the three providers. Every get()
 * asks each provider for a value and hands all three to newInstance, which calls the node
 * constructor with them in the same order.
 */
package app.wallet.registration;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class DeviceManagerFactory implements Factory<RegistrationViewNode> {
  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewDetails> viewDetailsProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public DeviceManagerFactory(Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public RegistrationViewNode get() {
    // Arguments are evaluated left to right, so the router, view details and view manager
    // providers run in that order. A provider that throws stops the later ones, and no node is
    // built.
    return newInstance(routerInteractorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static DeviceManagerFactory create(Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
    return new DeviceManagerFactory(routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
  }

  public static RegistrationViewNode newInstance(RouterInteractor<?> routerInteractor,
      ViewDetails viewDetails, ViewManager viewManager) {
    return new RegistrationViewNode(routerInteractor, viewDetails, viewManager);
  }
}
