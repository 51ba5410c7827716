package app.cards.token;

import app.cards.googlepay.TokenControlRepository;

/**
 * Each get() builds a new DigitizedTokenRepository and takes values from both providers in
 * constructor order: the API first, then the token control repository.
 */
public final class TokenInteractorFactory implements a40.d_2<DigitizedTokenRepository> {
  public final f50.a_2<DigitizedTokenApi> firstProvider;

  public final f50.a_2<TokenControlRepository> secondProvider;

  public TokenInteractorFactory(f50.a_2<DigitizedTokenApi> firstProvider,
      f50.a_2<TokenControlRepository> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static TokenInteractorFactory create(f50.a_2<DigitizedTokenApi> firstProvider,
      f50.a_2<TokenControlRepository> secondProvider) {
    return new TokenInteractorFactory(firstProvider, secondProvider);
  }

  public static DigitizedTokenRepository newInstance(DigitizedTokenApi first,
      TokenControlRepository second) {
    return new DigitizedTokenRepository(first, second);
  }

  @Override
  public DigitizedTokenRepository get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
