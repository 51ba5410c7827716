/*
 * Assembles a FeatureDiscoveryInteractorImpl from a FeatureRepository and a
 * DiscoveryRequestSource. Both providers are kept as public final fields. get() pulls a value from
 * each, repository first, and newInstance passes them on unchanged to the interactor's
 * constructor. No instance is remembered between calls, so each get() creates a separate
 * interactor.
 */
package app.discovery2;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;

import com.belleto.mobile.business.features.discovery.FeatureDiscoveryInteractorImpl;

public final class FeatureDiscoveryInteractorFactory implements Factory<FeatureDiscoveryInteractorImpl> {
    public final javax.inject.Provider<FeatureRepository> repositoryProvider;
    /**
     * Holds the DiscoveryRequestSource provider, whose value becomes the interactor's second
     * constructor argument.
     */
    public final javax.inject.Provider<DiscoveryRequestSource> preferencesProvider;

    public FeatureDiscoveryInteractorFactory(javax.inject.Provider<FeatureRepository> repositoryProvider,
                                             javax.inject.Provider<DiscoveryRequestSource> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static FeatureDiscoveryInteractorFactory create(javax.inject.Provider<FeatureRepository> repositoryProvider,
                                                           javax.inject.Provider<DiscoveryRequestSource> preferencesProvider) {
        return new FeatureDiscoveryInteractorFactory(repositoryProvider, preferencesProvider);
    }

    public static FeatureDiscoveryInteractorImpl newInstance(FeatureRepository repository,
                                                             DiscoveryRequestSource preferences) {
        return new FeatureDiscoveryInteractorImpl(repository, preferences);
    }

    @Override
    public FeatureDiscoveryInteractorImpl get() {
        return newInstance(repositoryProvider.get(), preferencesProvider.get());
    }
}
