package account.selection;

import a40.d_2;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.account.AccountSelectionInteractorImpl;

import functional.util.Optional;

/**
 * Assembles AccountSelectionInteractorImpl from four sources, and every get() call reads each
 * source once and builds a new interactor.
 */
public final class AccountSelectionInteractorFactory implements d_2<AccountSelectionInteractorImpl> {
    public final f50.a_2<AccountDataSource> repositoryProvider;
    public final f50.a_2<SelectedCustomer> selectionProvider;
    public final f50.a_2<Optional<String>> keysProvider;
    public final f50.a_2<AccountCallback> listenerProvider;

    public AccountSelectionInteractorFactory(f50.a_2<AccountDataSource> repositoryProvider,
                                             f50.a_2<SelectedCustomer> selectionProvider,
                                             f50.a_2<Optional<String>> keysProvider,
                                             f50.a_2<AccountCallback> listenerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.selectionProvider = selectionProvider;
        this.keysProvider = keysProvider;
        this.listenerProvider = listenerProvider;
    }

    public static AccountSelectionInteractorFactory create(f50.a_2<AccountDataSource> repositoryProvider,
                                                           f50.a_2<SelectedCustomer> selectionProvider,
                                                           f50.a_2<Optional<String>> keysProvider,
                                                           f50.a_2<AccountCallback> listenerProvider) {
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
        // Sources are read left to right, in the constructor's order: repository, selection, keys,
        // then listener. A new dependency needs the same position in the constructor, create,
        // newInstance and this call.
        return newInstance(repositoryProvider.get(), selectionProvider.get(), keysProvider.get(), listenerProvider.get());
    }
}
