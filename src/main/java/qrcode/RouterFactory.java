/*
 * Builds a QrCodeView from a router interactor, view details and a view manager, reading all three
 * providers anew on each get(). Holding providers instead of values defers each lookup until a
 * view is actually requested.
 */
package qrcode;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class RouterFactory implements Factory<QrCodeView> {
  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewDetails> viewDetailsProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public RouterFactory(Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static RouterFactory create(Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
    return new RouterFactory(routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * The order is navigator, view details, view manager, matching the QrCodeView constructor; the
   * parameter named resultListener is the ViewDetails argument.
   */
  public static QrCodeView newInstance(RouterInteractor<?> navigator,
      ViewDetails resultListener, ViewManager coordinator) {
    return new QrCodeView(navigator, resultListener, coordinator);
  }

  @Override
  public QrCodeView get() {
    // Providers are queried left to right, so the router interactor is resolved before the view
    // details.
    return newInstance(routerInteractorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }
}
