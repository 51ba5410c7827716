package app.pega2;

import a40.d_2;

import app.factories.core3.CustomerProfileRepository;

import app.feature3.FeatureRepository;

/**
 * Produces a PegaOffersSource on each get() call from the Pega repository, the customer profile
 * repository and the feature repository.
 */
public final class PegaRequestFactory implements d_2<PegaOffersSource> {
    public final f50.a_2<PegaRepository> repositoryProvider;
    public final f50.a_2<CustomerProfileRepository> mapperProvider;
    public final f50.a_2<FeatureRepository> contextProvider;

    public PegaRequestFactory(f50.a_2<PegaRepository> repositoryProvider,
                              f50.a_2<CustomerProfileRepository> mapperProvider,
                              f50.a_2<FeatureRepository> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.contextProvider = contextProvider;
    }

    public static PegaRequestFactory create(f50.a_2<PegaRepository> repositoryProvider,
                                            f50.a_2<CustomerProfileRepository> mapperProvider,
                                            f50.a_2<FeatureRepository> contextProvider) {
        return new PegaRequestFactory(repositoryProvider, mapperProvider, contextProvider);
    }

    public static PegaOffersSource newInstance(PegaRepository repository,
                                               CustomerProfileRepository mapper,
                                               FeatureRepository context) {
        return new PegaOffersSource(repository, mapper, context);
    }

    @Override
    public PegaOffersSource get() {
        // Sources are read left to right in constructor order: repository, customer profile, then
        // features. None of them is kept between calls.
        return newInstance(repositoryProvider.get(), mapperProvider.get(), contextProvider.get());
    }
}
