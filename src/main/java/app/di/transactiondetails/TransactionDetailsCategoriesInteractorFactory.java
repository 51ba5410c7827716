/*
 * Dagger factory for TransactionDetailsCategoriesInteractorImpl. It takes a transaction id string,
 * a ResultMapper from String to o_2<Optional<EnrichedTransaction>> and an accounts.AccountsSource,
 * and stores their providers. On get it resolves all three and passes them through newInstance to
 * the constructor.
 */
package app.di.transactiondetails;

import dagger.internal.Factory;

import accounts.AccountsSource;

import app.overview4.EnrichedTransaction;

import app.router.ResultMapper;

import b40.o_2;

import com.belleto.mobile.business.overview.plugins.transaction.categories.TransactionDetailsCategoriesInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

public final class TransactionDetailsCategoriesInteractorFactory implements Factory<TransactionDetailsCategoriesInteractorImpl> {
    /**
     * This is a plain Provider<String>, so the id comes from whatever String binding the graph
     * offers this factory. No check is made on it here, so any value reaches the interactor
     * unchanged.
     */
    public final Provider<String> transactionIdProvider;
    public final Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> transactionMapperProvider;
    /**
     * Named hostActionsProvider but typed as accounts.AccountsSource. That type is distinct from
     * the app.overview.pfm.AccountsSource used by the overview factories.
     */
    public final Provider<AccountsSource> hostActionsProvider;

    public TransactionDetailsCategoriesInteractorFactory(Provider<String> transactionIdProvider, Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> transactionMapperProvider, Provider<AccountsSource> hostActionsProvider) {
        this.transactionIdProvider = transactionIdProvider;
        this.transactionMapperProvider = transactionMapperProvider;
        this.hostActionsProvider = hostActionsProvider;
    }

    public static TransactionDetailsCategoriesInteractorFactory create(Provider<String> transactionIdProvider, Provider<ResultMapper<String, o_2<Optional<EnrichedTransaction>>>> transactionMapperProvider, Provider<AccountsSource> hostActionsProvider) {
        return new TransactionDetailsCategoriesInteractorFactory(transactionIdProvider, transactionMapperProvider, hostActionsProvider);
    }

    public static TransactionDetailsCategoriesInteractorImpl newInstance(String transactionId, ResultMapper<String, o_2<Optional<EnrichedTransaction>>> resultMapper, AccountsSource hostActions) {
        return new TransactionDetailsCategoriesInteractorImpl(transactionId, resultMapper, hostActions);
    }

    @Override
    public TransactionDetailsCategoriesInteractorImpl get() {
        // Arguments are resolved in order: id first, mapper second, accounts source third.
        return newInstance(this.transactionIdProvider.get(), this.transactionMapperProvider.get(), this.hostActionsProvider.get());
    }
}
