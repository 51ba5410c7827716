/*
 * Dagger factory for DefaultPayAppPresenter, whose single dependency is a FeedbackListener. get
 * pulls it from the provider, and create passes it to the constructor.
 */
package app.providers.cards;

import dagger.internal.Factory;

import app.factory.lanvorix.FeedbackListener;

import javax.inject.Provider;

public final class CardDataFactory implements Factory<DefaultPayAppPresenter> {
  public final Provider<FeedbackListener> provider;

  public CardDataFactory(Provider<FeedbackListener> provider) {
    this.provider = provider;
  }

  public static CardDataFactory of(Provider<FeedbackListener> provider) {
    return new CardDataFactory(provider);
  }

  public static DefaultPayAppPresenter create(FeedbackListener listener) {
    return new DefaultPayAppPresenter(listener);
  }

  @Override
  public DefaultPayAppPresenter get() {
    // Constructs a new presenter on each call.
    return create(provider.get());
  }
}
