/*
 * Dagger factory for DefaultPayAppViewImpl, which takes an Observable of Unit as its back-click
 * stream. get resolves the provider, and create calls the view constructor.
 */
package app.providers.cards;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;

public final class CardRepositoryFactory implements Factory<DefaultPayAppViewImpl> {
  public final Provider<Observable<Unit>> provider;

  public CardRepositoryFactory(Provider<Observable<Unit>> provider) {
    this.provider = provider;
  }

  public static CardRepositoryFactory of(Provider<Observable<Unit>> provider) {
    return new CardRepositoryFactory(provider);
  }

  public static DefaultPayAppViewImpl create(Observable<Unit> backClicks) {
    return new DefaultPayAppViewImpl(backClicks);
  }

  @Override
  public DefaultPayAppViewImpl get() {
    // A new view is constructed on each call.
    return create(provider.get());
  }
}
