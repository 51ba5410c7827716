/*
 * Produces PushPreferencesPresenter objects. Each is given the PushPreferencesRepository that the
 * stored provider returns when get() runs. newInstance() makes the constructor call and can be
 * used directly with an existing repository.
 */
package meldalio;

import app.meldalio.PushPreferencesRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParserFactory implements Factory<PushPreferencesPresenter> {
  public final Provider<PushPreferencesRepository> provider;

  public ParserFactory(Provider<PushPreferencesRepository> provider) {
    this.provider = provider;
  }

  public static ParserFactory create(Provider<PushPreferencesRepository> provider) {
    return new ParserFactory(provider);
  }

  public static PushPreferencesPresenter newInstance(PushPreferencesRepository repository) {
    return new PushPreferencesPresenter(repository);
  }

  @Override
  public PushPreferencesPresenter get() {
    return newInstance(provider.get());
  }
}
