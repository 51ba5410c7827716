/*
 * Dagger factory for PushPreferencesRepository. Each get() builds a new repository from a
 * PushPreferencesService and a Moshi instance read from its two providers, through the static
 * newInstance.
 */
package app.json.factory;

import dagger.internal.Factory;

import com.squareup.moshi.Moshi;

public final class JsonAdapterFactory implements Factory<PushPreferencesRepository> {
  /**
   * adapterProvider supplies the PushPreferencesService, which is the repository's first
   * constructor argument.
   */
  public final javax.inject.Provider<PushPreferencesService> adapterProvider;

  public final javax.inject.Provider<Moshi> moshiProvider;

  public JsonAdapterFactory(javax.inject.Provider<PushPreferencesService> adapterProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    this.adapterProvider = adapterProvider;
    this.moshiProvider = moshiProvider;
  }

  public static JsonAdapterFactory create(javax.inject.Provider<PushPreferencesService> adapterProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new JsonAdapterFactory(adapterProvider, moshiProvider);
  }

  public static PushPreferencesRepository newInstance(PushPreferencesService adapter, Moshi moshi) {
    // This is a plain constructor call, so no null check is applied to the inputs here.
    return new PushPreferencesRepository(adapter, moshi);
  }

  @Override
  public PushPreferencesRepository get() {
    return newInstance(adapterProvider.get(), moshiProvider.get());
  }
}
