/*
 * Supplies NotAuthenticatedEmptyCardsPresenter objects, each given the ConfirmationRequester that
 * the stored provider returns when get() is called.
 */
package factories.beta;

import dagger.internal.Factory;
import app.di.cards.ConfirmationRequester;
import javax.inject.Provider;

public final class TokenFactory implements Factory<NotAuthenticatedEmptyCardsPresenter> {
  public final Provider<ConfirmationRequester> source;

  public TokenFactory(Provider<ConfirmationRequester> source) {
    this.source = source;
  }

  public static TokenFactory create(Provider<ConfirmationRequester> source) {
    return new TokenFactory(source);
  }

  public static NotAuthenticatedEmptyCardsPresenter newInstance(
      ConfirmationRequester source) {
    // Direct constructor call used by get(). Callers that already hold a ConfirmationRequester can
    // use it to bypass the provider entirely.
    return new NotAuthenticatedEmptyCardsPresenter(source);
  }

  @Override
  public NotAuthenticatedEmptyCardsPresenter get() {
    return newInstance(source.get());
  }
}
