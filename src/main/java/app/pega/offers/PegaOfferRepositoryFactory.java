/*
 * Dagger factory that builds a PegaOfferRepository from a CountryEndpointDelegate and a PegaApi.
 * get() draws both from their providers and passes them to newInstance, which can also be called
 * directly with ready values.
 */
package app.pega.offers;

import dagger.internal.Factory;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

public final class PegaOfferRepositoryFactory implements Factory<PegaOfferRepository> {
  public final Provider<CountryEndpointDelegate> sourceProvider;

  public final Provider<PegaApi> databaseProvider;

  public PegaOfferRepositoryFactory(Provider<CountryEndpointDelegate> sourceProvider,
      Provider<PegaApi> databaseProvider) {
    this.sourceProvider = sourceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static PegaOfferRepositoryFactory create(Provider<CountryEndpointDelegate> sourceProvider,
      Provider<PegaApi> databaseProvider) {
    return new PegaOfferRepositoryFactory(sourceProvider, databaseProvider);
  }

  public static PegaOfferRepository newInstance(CountryEndpointDelegate source, PegaApi database) {
    return new PegaOfferRepository(source, database);
  }

  @Override
  public PegaOfferRepository get() {
    // Each call asks both providers again and constructs a new repository; no instance is kept
    // here.
    return newInstance(sourceProvider.get(), databaseProvider.get());
  }
}
