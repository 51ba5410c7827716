/*
 * Builds a DigitizedTokenRepository from a DigitizedTokenApi and a TokenControlRepository. get()
 * reads both providers on each call and passes them to the static newInstance, which calls the
 * constructor directly, so each call yields a new repository.
 */
package app.cards.token;

import app.cards.googlepay.TokenControlRepository;

public final class TokenInteractorFactory implements dagger.internal.Factory<DigitizedTokenRepository> {
  public final javax.inject.Provider<DigitizedTokenApi> firstProvider;

  public final javax.inject.Provider<TokenControlRepository> secondProvider;

  public TokenInteractorFactory(javax.inject.Provider<DigitizedTokenApi> firstProvider,
      javax.inject.Provider<TokenControlRepository> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static TokenInteractorFactory create(javax.inject.Provider<DigitizedTokenApi> firstProvider,
      javax.inject.Provider<TokenControlRepository> secondProvider) {
    return new TokenInteractorFactory(firstProvider, secondProvider);
  }

  /**
   * The result skips checkNotNullFromProvides because it comes straight from a constructor, which
   * cannot return null.
   */
  public static DigitizedTokenRepository newInstance(DigitizedTokenApi first,
      TokenControlRepository second) {
    return new DigitizedTokenRepository(first, second);
  }

  @Override
  public DigitizedTokenRepository get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
