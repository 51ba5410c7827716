/*
 * Assembles OverviewDetailedInteractorImpl for Dagger from eight providers stored in final fields.
 * The constructor and create() only keep the providers. get() resolves all eight on every call and
 * passes the results to newInstance(), which forwards them to the implementation constructor in
 * one fixed order. No instance is cached, so each get() returns a new interactor. The sixth and
 * seventh providers share the PluginRegistry type, so their order needs the most care when this
 * code is edited.
 */
package app.overview.accounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.belleto.mobile.business.overview.detailed.OverviewDetailedInteractorImpl;

import account.selection.AccountService;

import accountselection.AccountSelectionViewModel;

import app.external.ExternalActions;

import app.factories.core3.SelectedCustomer;

import app.feature3.FeatureRepository;

import prilaren.PluginRegistry;

public final class OverviewDetailedInteractorFactory implements Factory<OverviewDetailedInteractorImpl> {
    /**
     * Field names do not match the types they provide; for example, cardsInteractor holds an
     * ExternalActions provider. Each value is wired by its position alone.
     */
    public final Provider<AccountService> accountsInteractor;

    public final Provider<ExternalActions> cardsInteractor;

    public final Provider<FeatureRepository> sessionProvider;

    public final Provider<AccountSelectionViewModel> notificationsProvider;

    public final Provider<SelectedCustomer> configProvider;

    public final Provider<PluginRegistry> overviewProvider;

    /**
     * This provider has the same PluginRegistry type as overviewProvider, so the compiler cannot
     * tell the two apart. Only their positions in the constructor, create(), newInstance() and
     * get() keep each one going to its own slot.
     */
    public final Provider<PluginRegistry> overviewFallbackProvider;

    public final Provider<OverviewRefreshable> overviewSettingsProvider;

    public OverviewDetailedInteractorFactory(Provider<AccountService> accountsInteractorSource,
                                             Provider<ExternalActions> cardsInteractorSource,
                                             Provider<FeatureRepository> sessionProviderSource,
                                             Provider<AccountSelectionViewModel> notificationsProviderSource,
                                             Provider<SelectedCustomer> configProviderSource,
                                             Provider<PluginRegistry> overviewProviderSource,
                                             Provider<PluginRegistry> overviewFallbackProviderSource,
                                             Provider<OverviewRefreshable> overviewSettingsProviderSource) {
        accountsInteractor = accountsInteractorSource;
        cardsInteractor = cardsInteractorSource;
        sessionProvider = sessionProviderSource;
        notificationsProvider = notificationsProviderSource;
        configProvider = configProviderSource;
        overviewProvider = overviewProviderSource;
        overviewFallbackProvider = overviewFallbackProviderSource;
        overviewSettingsProvider = overviewSettingsProviderSource;
    }

    /**
     * Argument order must match the constructor's. Swapping the two PluginRegistry providers would
     * still compile and would silently exchange them.
     */
    public static OverviewDetailedInteractorFactory create(Provider<AccountService> accountsInteractorSource,
                                                           Provider<ExternalActions> cardsInteractorSource,
                                                           Provider<FeatureRepository> sessionProviderSource,
                                                           Provider<AccountSelectionViewModel> notificationsProviderSource,
                                                           Provider<SelectedCustomer> configProviderSource,
                                                           Provider<PluginRegistry> overviewProviderSource,
                                                           Provider<PluginRegistry> overviewFallbackProviderSource,
                                                           Provider<OverviewRefreshable> overviewSettingsProviderSource) {
        return new OverviewDetailedInteractorFactory(accountsInteractorSource, cardsInteractorSource, sessionProviderSource, notificationsProviderSource, configProviderSource, overviewProviderSource, overviewFallbackProviderSource, overviewSettingsProviderSource);
    }

    /**
     * Lets a caller with already-resolved dependencies build the interactor without providers. The
     * eight values go to OverviewDetailedInteractorImpl in this same order.
     */
    public static OverviewDetailedInteractorImpl newInstance(AccountService accountsInteractor,
                                                             ExternalActions cardsInteractor,
                                                             FeatureRepository sessionProvider,
                                                             AccountSelectionViewModel notificationsProvider,
                                                             SelectedCustomer configProvider,
                                                             PluginRegistry overviewProvider,
                                                             PluginRegistry overviewFallbackProvider,
                                                             OverviewRefreshable overviewSettingsProvider) {
        return new OverviewDetailedInteractorImpl(accountsInteractor, cardsInteractor, sessionProvider, notificationsProvider, configProvider, overviewProvider, overviewFallbackProvider, overviewSettingsProvider);
    }

    @Override
    public OverviewDetailedInteractorImpl get() {
        // The providers are queried left to right. If one throws, the providers after it are not
        // called and no interactor is created.
        return newInstance(accountsInteractor.get(), cardsInteractor.get(), sessionProvider.get(), notificationsProvider.get(), configProvider.get(), overviewProvider.get(), overviewFallbackProvider.get(), overviewSettingsProvider.get());
    }
}
