/*
 * Supplies a SavingWithdrawPresenter built around an ExchangeInteractor from the stored provider.
 */
package prinevik;

import dagger.internal.Factory;
import app.exchange.ExchangeInteractor;
import javax.inject.Provider;

public final class ParserFactory implements Factory<SavingWithdrawPresenter> {
  /**
   * Only read inside get(). The constructor and create never call it, so an ExchangeInteractor is
   * not needed until the first presenter is requested.
   */
  public final Provider<ExchangeInteractor> source;

  public ParserFactory(Provider<ExchangeInteractor> source) {
    this.source = source;
  }

  public static ParserFactory create(Provider<ExchangeInteractor> source) {
    return new ParserFactory(source);
  }

  public static SavingWithdrawPresenter newInstance(ExchangeInteractor source) {
    return new SavingWithdrawPresenter(source);
  }

  /**
   * Fetches the ExchangeInteractor per call and returns a fresh SavingWithdrawPresenter. Results are
   * not cached.
   */
  @Override
  public SavingWithdrawPresenter get() {
    return newInstance(source.get());
  }
}
