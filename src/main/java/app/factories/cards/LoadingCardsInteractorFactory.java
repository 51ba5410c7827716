package app.factories.cards;

import a40.d_2;

import com.belleto.mobile.business.cards.loading.LoadingCardsInteractorImpl;

import prilaren.PluginRegistry;

/**
 * Supplies LoadingCardsInteractorImpl objects, each wrapping the PluginRegistry the provider
 * returns. The factory keeps neither registry nor interactor between calls.
 */
public final class LoadingCardsInteractorFactory implements d_2<LoadingCardsInteractorImpl> {
  public final f50.a_2<PluginRegistry> provider;

  public LoadingCardsInteractorFactory(f50.a_2<PluginRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public LoadingCardsInteractorImpl get() {
    return newInstance(provider.get());
  }

  public static LoadingCardsInteractorFactory create(f50.a_2<PluginRegistry> provider) {
    return new LoadingCardsInteractorFactory(provider);
  }

  public static LoadingCardsInteractorImpl newInstance(PluginRegistry pluginRegistry) {
    return new LoadingCardsInteractorImpl(pluginRegistry);
  }
}
