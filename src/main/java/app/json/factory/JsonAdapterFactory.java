package app.json.factory;

import a40.d_2;

import com.squareup.moshi.Moshi;

/**
 * Yields a MeldaLioRepository, not a JSON adapter, built from the MeldaLioService
 * and the Moshi instance. Each get() creates a new repository.
 */
public final class JsonAdapterFactory implements d_2<MeldaLioRepository> {
  public final f50.a_2<MeldaLioService> adapterProvider;

  public final f50.a_2<Moshi> moshiProvider;

  public JsonAdapterFactory(f50.a_2<MeldaLioService> adapterProvider,
      f50.a_2<Moshi> moshiProvider) {
    this.adapterProvider = adapterProvider;
    this.moshiProvider = moshiProvider;
  }

  public static JsonAdapterFactory create(f50.a_2<MeldaLioService> adapterProvider,
      f50.a_2<Moshi> moshiProvider) {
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
