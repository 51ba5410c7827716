/*
 * Supplies LoadingCardsInteractorImpl objects for Dagger. get() takes a PluginRegistry from the
 * stored provider on each call and passes it to newInstance, which constructs a new interactor
 * around that registry.
 */
package app.factories.cards;

import dagger.internal.Factory;

import com.belleto.mobile.business.cards.loading.LoadingCardsInteractorImpl;

import prilaren.PluginRegistry;

public final class LoadingCardsInteractorFactory implements Factory<LoadingCardsInteractorImpl> {
  public final javax.inject.Provider<PluginRegistry> provider;

  public LoadingCardsInteractorFactory(javax.inject.Provider<PluginRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public LoadingCardsInteractorImpl get() {
    // A new interactor is built on every call; only the registry may be shared, depending on its
    // provider.
    return newInstance(provider.get());
  }

  public static LoadingCardsInteractorFactory create(javax.inject.Provider<PluginRegistry> provider) {
    return new LoadingCardsInteractorFactory(provider);
  }

  public static LoadingCardsInteractorImpl newInstance(PluginRegistry pluginRegistry) {
    return new LoadingCardsInteractorImpl(pluginRegistry);
  }
}
