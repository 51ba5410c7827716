package meldalio;

import app.meldalio.MeldaLioRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParserFactory implements Factory<MeldaLioPresenter> {
  public final Provider<MeldaLioRepository> provider;

  public ParserFactory(Provider<MeldaLioRepository> provider) {
    this.provider = provider;
  }

  public static ParserFactory create(Provider<MeldaLioRepository> provider) {
    return new ParserFactory(provider);
  }

  public static MeldaLioPresenter newInstance(MeldaLioRepository repository) {
    return new MeldaLioPresenter(repository);
  }

  /**
   * A new presenter is made per call, but the repository may still be shared if its provider is
   * scoped.
   */
  @Override
  public MeldaLioPresenter get() {
    return newInstance(provider.get());
  }
}
