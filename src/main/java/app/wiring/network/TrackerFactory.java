package app.wiring.network;

import a40.d_2;

import f50.a_2;

import app.pega3.PegaActionHandler;

/**
 * Creates a new TopOffersPresenter around whatever PegaActionHandler the provider returns at each
 * get().
 */
public final class TrackerFactory implements d_2<TopOffersPresenter> {
  public final a_2<PegaActionHandler> provider;

  public TrackerFactory(a_2<PegaActionHandler> provider) {
    this.provider = provider;
  }

  public static TrackerFactory create(a_2<PegaActionHandler> provider) {
    return new TrackerFactory(provider);
  }

  public static TopOffersPresenter newInstance(PegaActionHandler pegaActionHandler) {
    return new TopOffersPresenter(pegaActionHandler);
  }

  @Override
  public TopOffersPresenter get() {
    return newInstance(provider.get());
  }
}
