package prinevik;

import dagger.internal.Factory;
import app.exchange.ExchangeInteractor;
import javax.inject.Provider;

public final class ParserFactory implements Factory<PrineVikPresenter> {
  public final Provider<ExchangeInteractor> source;

  public ParserFactory(Provider<ExchangeInteractor> source) {
    this.source = source;
  }

  public static ParserFactory create(Provider<ExchangeInteractor> source) {
    return new ParserFactory(source);
  }

  public static PrineVikPresenter newInstance(ExchangeInteractor source) {
    return new PrineVikPresenter(source);
  }

  /**
   * Fetches the ExchangeInteractor per call and returns a fresh PrineVikPresenter. Results are
   * not cached.
   */
  @Override
  public PrineVikPresenter get() {
    return newInstance(source.get());
  }
}
