package prinevik;

import a40.d_2;
import app.exchange.ExchangeInteractor;
import f50.a_2;

public final class ParserFactory implements d_2<PrineVikPresenter> {
  public final a_2<ExchangeInteractor> source;

  public ParserFactory(a_2<ExchangeInteractor> source) {
    this.source = source;
  }

  public static ParserFactory create(a_2<ExchangeInteractor> source) {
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
