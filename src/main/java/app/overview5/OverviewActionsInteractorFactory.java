/*
 * Supplies OverviewActionsInteractorImpl objects built from an AccountService, an
 * AccountSelectionView, an AccountsSource and a SelectedCustomer. The four providers are captured
 * when the factory is made. Each get() draws one value from each and passes them, in that order,
 * to newInstance, which calls the interactor's constructor. Each provider maps to the constructor
 * slot of its own type. Because the four types all differ, a mismatched argument order is caught
 * at compile time instead of silently swapping values.
 */
package app.overview5;

import dagger.internal.Factory;

import account.selection.AccountService;

import accountselection.AccountSelectionView;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.overview.plugins.actions.OverviewActionsInteractorImpl;

import accounts.AccountsSource;

public final class OverviewActionsInteractorFactory implements Factory<OverviewActionsInteractorImpl> {
    /**
     * Supplies the AccountService passed as the interactor's first argument.
     */
    public final javax.inject.Provider<AccountService> interactorProvider;
    public final javax.inject.Provider<AccountSelectionView> actionsProvider;
    public final javax.inject.Provider<AccountsSource> navigatorProvider;
    /**
     * Supplies the SelectedCustomer, the fourth and last constructor argument.
     */
    public final javax.inject.Provider<SelectedCustomer> pluginProvider;

    public OverviewActionsInteractorFactory(javax.inject.Provider<AccountService> interactorProvider,
                                            javax.inject.Provider<AccountSelectionView> actionsProvider,
                                            javax.inject.Provider<AccountsSource> navigatorProvider,
                                            javax.inject.Provider<SelectedCustomer> pluginProvider) {
        this.interactorProvider = interactorProvider;
        this.actionsProvider = actionsProvider;
        this.navigatorProvider = navigatorProvider;
        this.pluginProvider = pluginProvider;
    }

    public static OverviewActionsInteractorFactory create(javax.inject.Provider<AccountService> interactorProvider,
                                                          javax.inject.Provider<AccountSelectionView> actionsProvider,
                                                          javax.inject.Provider<AccountsSource> navigatorProvider,
                                                          javax.inject.Provider<SelectedCustomer> pluginProvider) {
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
        // Values are drawn left to right, AccountService first and SelectedCustomer last. A
        // failure in an earlier provider means the later ones are never asked and no interactor is
        // built.
        return newInstance(interactorProvider.get(), actionsProvider.get(), navigatorProvider.get(), pluginProvider.get());
    }
}
