/*
 * Dagger factory for ProfilePresenter, which takes a Refreshable. get pulls it from the provider,
 * and create passes it to the presenter constructor.
 */
package app.providers.session;

import dagger.internal.Factory;

import app.expenses.ui.Refreshable;

import javax.inject.Provider;

public final class TokenFactory implements Factory<ProfilePresenter> {
  public final Provider<Refreshable> provider;

  public TokenFactory(Provider<Refreshable> provider) {
    this.provider = provider;
  }

  public static TokenFactory of(Provider<Refreshable> provider) {
    return new TokenFactory(provider);
  }

  public static ProfilePresenter create(Refreshable refreshable) {
    return new ProfilePresenter(refreshable);
  }

  @Override
  public ProfilePresenter get() {
    // Returns a new presenter on each call.
    return create(provider.get());
  }
}
