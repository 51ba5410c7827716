/*
 * Dagger factory for DefaultPayAppComponentHolder, which wraps a DefaultPayAppComponentBuilder.
 * get fetches the builder from the provider, and create hands it to the holder constructor.
 */
package app.providers.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import feature.dashboard.DefaultPayAppComponent;

public final class CardFactory implements Factory<DefaultPayAppComponentHolder> {
  public final Provider<DefaultPayAppComponent.DefaultPayAppComponentBuilder> provider;

  public CardFactory(Provider<DefaultPayAppComponent.DefaultPayAppComponentBuilder> provider) {
    this.provider = provider;
  }

  public static CardFactory of(
      Provider<DefaultPayAppComponent.DefaultPayAppComponentBuilder> provider) {
    return new CardFactory(provider);
  }

  public static DefaultPayAppComponentHolder create(
      DefaultPayAppComponent.DefaultPayAppComponentBuilder builder) {
    return new DefaultPayAppComponentHolder(builder);
  }

  @Override
  public DefaultPayAppComponentHolder get() {
    // Nothing is cached, so every call yields a separate holder around whatever builder the
    // provider returns.
    return create(provider.get());
  }
}
