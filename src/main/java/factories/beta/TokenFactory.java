package factories.beta;

import a40.d_2;
import app.di.cards.ConfirmationRequester;
import f50.a_2;

/**
 * Nothing is checked at construction. A null source surfaces as a NullPointerException only when
 * get() runs.
 */
public final class TokenFactory implements d_2<NotAuthenticatedEmptyCardsPresenter> {
  public final a_2<ConfirmationRequester> source;

  public TokenFactory(a_2<ConfirmationRequester> source) {
    this.source = source;
  }

  public static TokenFactory create(a_2<ConfirmationRequester> source) {
    return new TokenFactory(source);
  }

  public static NotAuthenticatedEmptyCardsPresenter newInstance(
      ConfirmationRequester source) {
    return new NotAuthenticatedEmptyCardsPresenter(source);
  }

  @Override
  public NotAuthenticatedEmptyCardsPresenter get() {
    return newInstance(source.get());
  }
}
