/*
 * Supplies a new DigitizedTokenRepositoryImpl on every get() call through the no-argument
 * newToken, while getInstance hands out the one shared factory held in SingletonHolder.INSTANCE.
 */
package app.cards.token;

public final class TokenDataFactory implements dagger.internal.Factory<DigitizedTokenRepositoryImpl> {
  public static DigitizedTokenRepositoryImpl newToken() {
    return new DigitizedTokenRepositoryImpl();
  }

  public static TokenDataFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override
  public DigitizedTokenRepositoryImpl get() {
    return newToken();
  }

  public static final class SingletonHolder {
    public static final TokenDataFactory INSTANCE = new TokenDataFactory();

    public static TokenDataFactory getInstance() {
      return INSTANCE;
    }
  }
}
