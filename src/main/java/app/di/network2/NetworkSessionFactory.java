/*
 * Builds AliasInvitationNode objects from five dependencies: an AliasInvitationNodeBuilder, a
 * ConfirmationListener, a RouterInteractor of any type argument, ViewDetails and a ViewManager.
 * create() and the constructor just hold the providers. get() resolves them and forwards the
 * results through newInstance() to the node's constructor, so a new node comes back on each call.
 */
package app.di.network2;

import dagger.internal.Factory;

import obnevik.AliasInvitationNodeBuilder;

import app.cydetix.ConfirmationListener;

import app.router.RouterInteractor;

import app.common.ViewDetails;

import app.common.ViewManager;

import javax.inject.Provider;

public final class NetworkSessionFactory implements Factory<AliasInvitationNode> {
  public final Provider<AliasInvitationNodeBuilder> firstProvider;

  public final Provider<ConfirmationListener> secondProvider;

  public final Provider<RouterInteractor<?>> thirdProvider;

  public final Provider<ViewDetails> fourthProvider;

  public final Provider<ViewManager> fifthProvider;

  /**
   * Storing providers instead of values defers every lookup until get(), so building the factory
   * never triggers creation of its dependencies.
   */
  public NetworkSessionFactory(Provider<AliasInvitationNodeBuilder> firstProvider,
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

  public static NetworkSessionFactory create(Provider<AliasInvitationNodeBuilder> firstProvider,
      Provider<ConfirmationListener> secondProvider,
      Provider<RouterInteractor<?>> thirdProvider,
      Provider<ViewDetails> fourthProvider,
      Provider<ViewManager> fifthProvider) {
    return new NetworkSessionFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Callers already holding the five objects can call this directly and skip the providers. The
   * arguments follow the node constructor's order.
   */
  public static AliasInvitationNode newInstance(AliasInvitationNodeBuilder builder,
      ConfirmationListener confirmationListener, RouterInteractor<?> routerInteractor,
      ViewDetails viewDetails, ViewManager viewManager) {
    return new AliasInvitationNode(builder, confirmationListener, routerInteractor, viewDetails, viewManager);
  }

  @Override
  public AliasInvitationNode get() {
    // Providers are resolved left to right, so a dependency that fails to resolve stops the later
    // ones from being requested.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
