package app.di.network2;

import dagger.internal.Factory;

import obnevik.ObneVikNodeBuilder;

import app.cydetix.ConfirmationListener;

import app.router.RouterInteractor;

import app.common.ViewDetails;

import app.common.ViewManager;

import javax.inject.Provider;

/**
 * Creates a new ObneVikNode on each get() call from five providers, which are resolved in
 * field order.
 */
public final class NetworkSessionFactory implements Factory<ObneVikNode> {
  public final Provider<ObneVikNodeBuilder> firstProvider;

  public final Provider<ConfirmationListener> secondProvider;

  public final Provider<RouterInteractor<?>> thirdProvider;

  public final Provider<ViewDetails> fourthProvider;

  public final Provider<ViewManager> fifthProvider;

  public NetworkSessionFactory(Provider<ObneVikNodeBuilder> firstProvider,
      Provider<ConfirmationListener> secondProvider,
      Provider<RouterInteractor<?>> thirdProvider,
      Provider<ViewDetails> fourthProvider,
      Provider<ViewManager> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static NetworkSessionFactory create(Provider<ObneVikNodeBuilder> firstProvider,
      Provider<ConfirmationListener> secondProvider,
      Provider<RouterInteractor<?>> thirdProvider,
      Provider<ViewDetails> fourthProvider,
      Provider<ViewManager> fifthProvider) {
    return new NetworkSessionFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static ObneVikNode newInstance(ObneVikNodeBuilder builder,
      ConfirmationListener confirmationListener, RouterInteractor<?> routerInteractor,
      ViewDetails viewDetails, ViewManager viewManager) {
    return new ObneVikNode(builder, confirmationListener, routerInteractor, viewDetails, viewManager);
  }

  @Override
  public ObneVikNode get() {
    // The order must follow the ObneVikNode constructor: builder, listener, interactor,
    // details, then manager. Every type differs, so a swapped argument is caught at compile time.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
