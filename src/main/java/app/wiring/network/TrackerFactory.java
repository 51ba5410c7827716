/*
 * Supplies TopOffersPresenter objects for Dagger, each wrapping a PegaActionHandler taken from one
 * provider.
 */
package app.wiring.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.pega3.PegaActionHandler;

public final class TrackerFactory implements Factory<TopOffersPresenter> {
  public final Provider<PegaActionHandler> provider;

  public TrackerFactory(Provider<PegaActionHandler> provider) {
    this.provider = provider;
  }

  public static TrackerFactory create(Provider<PegaActionHandler> provider) {
    return new TrackerFactory(provider);
  }

  public static TopOffersPresenter newInstance(PegaActionHandler pegaActionHandler) {
    return new TopOffersPresenter(pegaActionHandler);
  }

  @Override
  public TopOffersPresenter get() {
    // The handler is fetched anew and a fresh presenter is built on every call; this factory
    // caches nothing.
    return newInstance(provider.get());
  }
}
