/*
 * Supplies BackClickHandler to Dagger from a provider of an Observable of Unit. get resolves the
 * stream, and newInstance passes it to the handler constructor as backClicks.
 */
package bj;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;

public final class BackClickHandlerFactory implements Factory<BackClickHandler> {
  public final Provider<Observable<Unit>> provider;

  public BackClickHandlerFactory(Provider<Observable<Unit>> provider) {
    this.provider = provider;
  }

  public static BackClickHandlerFactory create(Provider<Observable<Unit>> provider) {
    return new BackClickHandlerFactory(provider);
  }

  public static BackClickHandler newInstance(Observable<Unit> backClicks) {
    return new BackClickHandler(backClicks);
  }

  @Override
  public BackClickHandler get() {
    // Builds a new handler on every call.
    return newInstance(provider.get());
  }
}
