/*
 * Builds AliasResolvingPresenter instances for injection from an AliasResolvingBuilder, an
 * AliasResolvingListener, a RouterInteractor with any type argument and a ViewManager. get()
 * resolves the four providers in that order and passes the results to newInstance, which only
 * calls the presenter constructor.
 */
package selnemex;

import dagger.internal.Factory;

import alias3.AliasResolvingListener;

import app.di.network2.AliasResolvingBuilder;

import javax.inject.Provider;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class InteractorProviderFactory implements Factory<AliasResolvingPresenter> {
  public final Provider<AliasResolvingBuilder> clientProvider;

  public final Provider<AliasResolvingListener> repositoryProvider;

  /**
   * The wildcard lets a RouterInteractor with any type argument be injected.
   */
  public final Provider<RouterInteractor<?>> factoryProvider;

  public final Provider<ViewManager> sessionProvider;

  public InteractorProviderFactory(Provider<AliasResolvingBuilder> clientProvider,
      Provider<AliasResolvingListener> repositoryProvider,
      Provider<RouterInteractor<?>> factoryProvider, Provider<ViewManager> sessionProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.factoryProvider = factoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static InteractorProviderFactory create(Provider<AliasResolvingBuilder> clientProvider,
      Provider<AliasResolvingListener> repositoryProvider,
      Provider<RouterInteractor<?>> factoryProvider, Provider<ViewManager> sessionProvider) {
    return new InteractorProviderFactory(clientProvider, repositoryProvider, factoryProvider, sessionProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a presenter without going through
   * providers.
   */
  public static AliasResolvingPresenter newInstance(AliasResolvingBuilder client,
      AliasResolvingListener repository, RouterInteractor<?> factory, ViewManager session) {
    return new AliasResolvingPresenter(client, repository, factory, session);
  }

  @Override
  public AliasResolvingPresenter get() {
    // Each call builds a new presenter; an exception from any provider propagates before the
    // constructor runs.
    return newInstance(clientProvider.get(), repositoryProvider.get(), factoryProvider.get(), sessionProvider.get());
  }
}
