package app.factory.application2;

import a40.d_2;

import briraro.BriraRoRepository;

import app.locale.LanguageRepository;

import com.squareup.moshi.Moshi;

import f50.a_2;

/**
 * Supplies MPosAgreementsRepository, whatever the class name suggests. It is built from a
 * BriraRoRepository, an MPosAgreementsService, a LanguageRepository and a Moshi
 * instance.
 */
public final class DataStoreFactory implements d_2<MPosAgreementsRepository> {
  public final a_2<BriraRoRepository> firstProvider;

  public final a_2<MPosAgreementsService> secondProvider;

  public final a_2<LanguageRepository> thirdProvider;

  public final a_2<Moshi> moshiProvider;

  public DataStoreFactory(a_2<BriraRoRepository> firstProvider,
      a_2<MPosAgreementsService> secondProvider, a_2<LanguageRepository> thirdProvider,
      a_2<Moshi> moshiProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.moshiProvider = moshiProvider;
  }

  public static DataStoreFactory create(a_2<BriraRoRepository> firstProvider,
      a_2<MPosAgreementsService> secondProvider, a_2<LanguageRepository> thirdProvider,
      a_2<Moshi> moshiProvider) {
    return new DataStoreFactory(firstProvider, secondProvider, thirdProvider, moshiProvider);
  }

  public static MPosAgreementsRepository newInstance(BriraRoRepository dataStoreBase,
      MPosAgreementsService mpos, LanguageRepository languageManager, Moshi moshi) {
    return new MPosAgreementsRepository(dataStoreBase, mpos, languageManager, moshi);
  }

  @Override
  public MPosAgreementsRepository get() {
    // Providers are read in field order, and each call returns a new repository.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), moshiProvider.get());
  }
}
