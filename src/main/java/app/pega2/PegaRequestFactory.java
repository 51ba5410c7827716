/*
 * Creates a PegaOffersSource from a PegaRepository, a CustomerProfileRepository and a
 * FeatureRepository, the same types PegaInteractorFactory takes as its first, fourth and fifth
 * inputs. The providers are stored at construction. get() reads them in that order, and
 * newInstance calls the constructor, returning a new source every time.
 */
package app.pega2;

import dagger.internal.Factory;

import app.factories.core3.CustomerProfileRepository;

import app.feature3.FeatureRepository;

public final class PegaRequestFactory implements Factory<PegaOffersSource> {
    public final javax.inject.Provider<PegaRepository> repositoryProvider;
    public final javax.inject.Provider<CustomerProfileRepository> mapperProvider;
    public final javax.inject.Provider<FeatureRepository> contextProvider;

    public PegaRequestFactory(javax.inject.Provider<PegaRepository> repositoryProvider,
                              javax.inject.Provider<CustomerProfileRepository> mapperProvider,
                              javax.inject.Provider<FeatureRepository> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.contextProvider = contextProvider;
    }

    public static PegaRequestFactory create(javax.inject.Provider<PegaRepository> repositoryProvider,
                                            javax.inject.Provider<CustomerProfileRepository> mapperProvider,
                                            javax.inject.Provider<FeatureRepository> contextProvider) {
        return new PegaRequestFactory(repositoryProvider, mapperProvider, contextProvider);
    }

    public static PegaOffersSource newInstance(PegaRepository repository,
                                               CustomerProfileRepository mapper,
                                               FeatureRepository context) {
        return new PegaOffersSource(repository, mapper, context);
    }

    @Override
    public PegaOffersSource get() {
        // Each call asks all three providers again, so whether two sources share repositories
        // depends on what those providers return.
        return newInstance(repositoryProvider.get(), mapperProvider.get(), contextProvider.get());
    }
}
