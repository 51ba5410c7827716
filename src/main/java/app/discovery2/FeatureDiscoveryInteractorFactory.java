package app.discovery2;

import a40.d_2;

import app.feature3.FeatureRepository;

import com.belleto.mobile.business.features.discovery.FeatureDiscoveryInteractorImpl;

/**
 * Produces a FeatureDiscoveryInteractorImpl on each get() call, combining the feature repository
 * with the discovery request source.
 */
public final class FeatureDiscoveryInteractorFactory implements d_2<FeatureDiscoveryInteractorImpl> {
    public final f50.a_2<FeatureRepository> repositoryProvider;
    public final f50.a_2<DiscoveryRequestSource> preferencesProvider;

    public FeatureDiscoveryInteractorFactory(f50.a_2<FeatureRepository> repositoryProvider,
                                             f50.a_2<DiscoveryRequestSource> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static FeatureDiscoveryInteractorFactory create(f50.a_2<FeatureRepository> repositoryProvider,
                                                           f50.a_2<DiscoveryRequestSource> preferencesProvider) {
        return new FeatureDiscoveryInteractorFactory(repositoryProvider, preferencesProvider);
    }

    public static FeatureDiscoveryInteractorImpl newInstance(FeatureRepository repository,
                                                             DiscoveryRequestSource preferences) {
        return new FeatureDiscoveryInteractorImpl(repository, preferences);
    }

    @Override
    public FeatureDiscoveryInteractorImpl get() {
        // The repository source is read before the discovery request source, matching the
        // constructor's parameter order.
        return newInstance(repositoryProvider.get(), preferencesProvider.get());
    }
}
