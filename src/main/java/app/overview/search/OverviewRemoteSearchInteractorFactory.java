/*
 * Creates OverviewRemoteSearchInteractorImpl for Dagger from an OverviewSearchService provider and
 * a SelectedCustomer provider. Both providers are stored at construction and resolved only inside
 * get(), which passes the results to newInstance() in that order. Every call therefore builds a
 * new interactor from fresh provider results.
 */
package app.overview.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.belleto.mobile.business.overview.plugins.search.remote.OverviewRemoteSearchInteractorImpl;

import app.factories.core3.SelectedCustomer;

import app.factory.search.OverviewSearchService;

public final class OverviewRemoteSearchInteractorFactory implements Factory<OverviewRemoteSearchInteractorImpl> {
    public final Provider<OverviewSearchService> searchRepositoryProvider;

    public final Provider<SelectedCustomer> searchConfigProvider;

    public OverviewRemoteSearchInteractorFactory(Provider<OverviewSearchService> searchRepositoryProviderSource,
                                                 Provider<SelectedCustomer> searchConfigProviderSource) {
        searchRepositoryProvider = searchRepositoryProviderSource;
        searchConfigProvider = searchConfigProviderSource;
    }

    public static OverviewRemoteSearchInteractorFactory create(Provider<OverviewSearchService> searchRepositoryProviderSource,
                                                               Provider<SelectedCustomer> searchConfigProviderSource) {
        return new OverviewRemoteSearchInteractorFactory(searchRepositoryProviderSource, searchConfigProviderSource);
    }

    /**
     * Static entry for callers that already hold both dependencies. It skips the providers and
     * calls the constructor directly.
     */
    public static OverviewRemoteSearchInteractorImpl newInstance(OverviewSearchService searchRepositoryProvider,
                                                                 SelectedCustomer searchConfigProvider) {
        return new OverviewRemoteSearchInteractorImpl(searchRepositoryProvider, searchConfigProvider);
    }

    @Override
    public OverviewRemoteSearchInteractorImpl get() {
        // The search service provider is queried before the customer provider, so an exception
        // from the first means the second is never asked.
        return newInstance(searchRepositoryProvider.get(), searchConfigProvider.get());
    }
}
