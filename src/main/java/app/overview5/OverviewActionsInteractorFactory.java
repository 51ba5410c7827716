package app.overview5;

import a40.d_2;

import account.selection.AccountService;

import accountselection.AccountSelectionView;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.overview.plugins.actions.OverviewActionsInteractorImpl;

import accounts.AccountsSource;

/**
 * Builds OverviewActionsInteractorImpl from four sources. Each get() call reads every source once,
 * in field order, and returns a new interactor.
 */
public final class OverviewActionsInteractorFactory implements d_2<OverviewActionsInteractorImpl> {
    /**
     * Field names differ from the held types: this one holds AccountService, actionsProvider holds
     * AccountSelectionView, and pluginProvider holds SelectedCustomer.
     */
    public final f50.a_2<AccountService> interactorProvider;
    public final f50.a_2<AccountSelectionView> actionsProvider;
    public final f50.a_2<AccountsSource> navigatorProvider;
    public final f50.a_2<SelectedCustomer> pluginProvider;

    public OverviewActionsInteractorFactory(f50.a_2<AccountService> interactorProvider,
                                            f50.a_2<AccountSelectionView> actionsProvider,
                                            f50.a_2<AccountsSource> navigatorProvider,
                                            f50.a_2<SelectedCustomer> pluginProvider) {
        this.interactorProvider = interactorProvider;
        this.actionsProvider = actionsProvider;
        this.navigatorProvider = navigatorProvider;
        this.pluginProvider = pluginProvider;
    }

    public static OverviewActionsInteractorFactory create(f50.a_2<AccountService> interactorProvider,
                                                          f50.a_2<AccountSelectionView> actionsProvider,
                                                          f50.a_2<AccountsSource> navigatorProvider,
                                                          f50.a_2<SelectedCustomer> pluginProvider) {
        return new OverviewActionsInteractorFactory(interactorProvider, actionsProvider, navigatorProvider, pluginProvider);
    }

    public static OverviewActionsInteractorImpl newInstance(AccountService interactor,
                                                            AccountSelectionView actions,
                                                            AccountsSource navigator,
                                                            SelectedCustomer plugin) {
        return new OverviewActionsInteractorImpl(interactor, actions, navigator, plugin);
    }

    @Override
    public OverviewActionsInteractorImpl get() {
        return newInstance(interactorProvider.get(), actionsProvider.get(), navigatorProvider.get(), pluginProvider.get());
    }
}
