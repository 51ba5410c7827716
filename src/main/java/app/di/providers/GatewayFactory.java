/*
 * Supplies PollingLoginPresenter through a Dagger Factory built on CardsActions. get() resolves
 * the provider on each call, and newInstance() constructs a fresh presenter from the result.
 */
package app.di.providers;

import dagger.internal.Factory;

import app.cards.presenter.CardsActions;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<PollingLoginPresenter> {

  public final Provider<CardsActions> provider;

  public GatewayFactory(Provider<CardsActions> provider) {
    this.provider = provider;
  }

  public static GatewayFactory create(Provider<CardsActions> provider) {
    return new GatewayFactory(provider);
  }

  /**
   * Same construction that get() uses, minus the provider lookup.
   */
  public static PollingLoginPresenter newInstance(CardsActions client) {
    return new PollingLoginPresenter(client);
  }

  @Override
  public PollingLoginPresenter get() {
    return newInstance(provider.get());
  }
}
