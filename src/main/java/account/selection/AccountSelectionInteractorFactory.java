/*
 * Supplies AccountSelectionInteractorImpl objects through Dagger's Factory contract. Four
 * providers are stored at construction. Each get() call pulls one value from every provider and
 * passes them to newInstance, which calls the constructor. Nothing is cached, so every get()
 * returns a fresh interactor built from whatever the providers hand out at that moment. The static
 * create and newInstance methods let callers either wrap providers or build an interactor directly
 * from values already in hand.
 */
package account.selection;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.account.AccountSelectionInteractorImpl;

import functional.util.Optional;

public final class AccountSelectionInteractorFactory implements Factory<AccountSelectionInteractorImpl> {
    /**
     * Providers are held, not their values, so the data source, selected customer, optional key
     * string and callback are resolved anew on every get().
     */
    public final javax.inject.Provider<AccountDataSource> repositoryProvider;
    public final javax.inject.Provider<SelectedCustomer> selectionProvider;
    public final javax.inject.Provider<Optional<String>> keysProvider;
    public final javax.inject.Provider<AccountCallback> listenerProvider;

    public AccountSelectionInteractorFactory(javax.inject.Provider<AccountDataSource> repositoryProvider,
                                             javax.inject.Provider<SelectedCustomer> selectionProvider,
                                             javax.inject.Provider<Optional<String>> keysProvider,
                                             javax.inject.Provider<AccountCallback> listenerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.selectionProvider = selectionProvider;
        this.keysProvider = keysProvider;
        this.listenerProvider = listenerProvider;
    }

    public static AccountSelectionInteractorFactory create(javax.inject.Provider<AccountDataSource> repositoryProvider,
                                                           javax.inject.Provider<SelectedCustomer> selectionProvider,
                                                           javax.inject.Provider<Optional<String>> keysProvider,
                                                           javax.inject.Provider<AccountCallback> listenerProvider) {
        return new AccountSelectionInteractorFactory(repositoryProvider, selectionProvider, keysProvider, listenerProvider);
    }

    public static AccountSelectionInteractorImpl newInstance(AccountDataSource repository,
                                                             SelectedCustomer selection,
                                                             Optional<String> keys,
                                                             AccountCallback listener) {
        return new AccountSelectionInteractorImpl(repository, selection, keys, listener);
    }

    @Override
    public AccountSelectionInteractorImpl get() {
        // Java evaluates the four get() calls left to right, so the repository provider is asked
        // first and the listener provider last. An exception from any provider aborts the build
        // before the constructor runs.
        return newInstance(repositoryProvider.get(), selectionProvider.get(), keysProvider.get(), listenerProvider.get());
    }
}
