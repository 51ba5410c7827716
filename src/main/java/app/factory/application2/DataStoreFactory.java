/*
 * Each get call reads the four providers in field order and builds a new repository through
 * newInstance. create and the public constructor are interchangeable ways to make the factory, and
 * newInstance serves callers that already hold all four values.
 */
package app.factory.application2;

import dagger.internal.Factory;

import briraro.MPosAppRepository;

import app.locale.LanguageRepository;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

/**
 * Supplies MPosAgreementsRepository, whatever the class name suggests. It is built from a
 * MPosAppRepository, an MPosAgreementsService, a LanguageRepository and a Moshi
 * instance.
 */
public final class DataStoreFactory implements Factory<MPosAgreementsRepository> {
  public final Provider<MPosAppRepository> firstProvider;

  public final Provider<MPosAgreementsService> secondProvider;

  public final Provider<LanguageRepository> thirdProvider;

  public final Provider<Moshi> moshiProvider;

  public DataStoreFactory(Provider<MPosAppRepository> firstProvider,
      Provider<MPosAgreementsService> secondProvider, Provider<LanguageRepository> thirdProvider,
      Provider<Moshi> moshiProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.moshiProvider = moshiProvider;
  }

  public static DataStoreFactory create(Provider<MPosAppRepository> firstProvider,
      Provider<MPosAgreementsService> secondProvider, Provider<LanguageRepository> thirdProvider,
      Provider<Moshi> moshiProvider) {
    return new DataStoreFactory(firstProvider, secondProvider, thirdProvider, moshiProvider);
  }

  /**
   * The arguments go to the repository constructor by position: the app repository, then the
   * agreements service, then the language repository, then Moshi. The names dataStoreBase, mpos
   * and languageManager are only local labels for those values.
   */
  public static MPosAgreementsRepository newInstance(MPosAppRepository dataStoreBase,
      MPosAgreementsService mpos, LanguageRepository languageManager, Moshi moshi) {
    return new MPosAgreementsRepository(dataStoreBase, mpos, languageManager, moshi);
  }

  @Override
  public MPosAgreementsRepository get() {
    // Nothing is cached here, so every call yields a separate repository instance.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), moshiProvider.get());
  }
}
