package app.json.factory;

import dagger.internal.Factory;

import com.squareup.moshi.Moshi;

/**
 * Yields a MeldaLioRepository, not a JSON adapter, built from the MeldaLioService
 * and the Moshi instance. Each get() creates a new repository.
 */
public final class JsonAdapterFactory implements Factory<MeldaLioRepository> {
  public final javax.inject.Provider<MeldaLioService> adapterProvider;

  public final javax.inject.Provider<Moshi> moshiProvider;

  public JsonAdapterFactory(javax.inject.Provider<MeldaLioService> adapterProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    this.adapterProvider = adapterProvider;
    this.moshiProvider = moshiProvider;
  }

  public static JsonAdapterFactory create(javax.inject.Provider<MeldaLioService> adapterProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new JsonAdapterFactory(adapterProvider, moshiProvider);
  }

  public static MeldaLioRepository newInstance(MeldaLioService adapter, Moshi moshi) {
    return new MeldaLioRepository(adapter, moshi);
  }

  @Override
  public MeldaLioRepository get() {
    return newInstance(adapterProvider.get(), moshiProvider.get());
  }
}
