/*
 * Produces an OverviewFlowAction from a FeatureRepository and an OverviewFlow for a Dagger graph.
 * get() reads both providers and passes the values to newInstance(), which invokes the
 * constructor.
 */
package app.overview4;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;

import javax.inject.Provider;

public final class OverviewRepositoryFactory implements Factory<OverviewFlowAction> {
    public final Provider<FeatureRepository> repositoryProvider;
    public final Provider<OverviewFlow> serviceProvider;

    public OverviewRepositoryFactory(Provider<FeatureRepository> provider, Provider<OverviewFlow> provider2) {
        this.repositoryProvider = provider;
        this.serviceProvider = provider2;
    }

    public static OverviewRepositoryFactory create(Provider<FeatureRepository> provider, Provider<OverviewFlow> provider2) {
        return new OverviewRepositoryFactory(provider, provider2);
    }

    public static OverviewFlowAction newInstance(FeatureRepository featureRepository, OverviewFlow overviewFlow) {
        return new OverviewFlowAction(featureRepository, overviewFlow);
    }

    @Override
    public OverviewFlowAction get() {
        // Makes a new OverviewFlowAction per call. The OverviewFlow it receives comes from
        // serviceProvider, so whether actions share one flow depends on that provider's scope.
        return newInstance(this.repositoryProvider.get(), this.serviceProvider.get());
    }
}
