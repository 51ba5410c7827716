/*
 * Produces an OverviewDetailedPresenter from an OverviewAccountsPresenter, an
 * AccountSelectionViewModel, the detailed initial data, a ListPluginViewStateStore and a list of
 * PluginPresenter and Integer pairs. The constructor keeps the five providers as given. get
 * resolves each once per call and passes the results through newInstance to the presenter
 * constructor, so each call returns a new presenter.
 */
package accounts.overview;

import dagger.internal.Factory;

import app.listplugin.ListPluginViewStateStore;

import app.listplugin.PluginPresenter;

import app.overview.accounts.OverviewAccountsPresenter;

import accountselection.AccountSelectionViewModel;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.List;

public final class ScreenFactory implements Factory<OverviewDetailedPresenter> {
    /**
     * The pairs are forwarded untouched: this class neither reads the Integer values nor checks
     * the list for being empty or null.
     */
    public final Provider<List<Pair<PluginPresenter, Integer>>> listProvider;
    public final Provider<OverviewAccountsPresenter> bankProvider;
    public final Provider<OverviewDetailedInitialData> wrapperProvider;
    public final Provider<ListPluginViewStateStore> serviceProvider;
    public final Provider<AccountSelectionViewModel> optionsProvider;



    /**
     * Parameter positions here fix the order used by create, newInstance and get. Field names such
     * as bankProvider and optionsProvider play no part in it, so any rewiring has to follow the
     * types.
     */
    public ScreenFactory(Provider<OverviewAccountsPresenter> provider, Provider<AccountSelectionViewModel> provider2, Provider<OverviewDetailedInitialData> provider3, Provider<ListPluginViewStateStore> provider4, Provider<List<Pair<PluginPresenter, Integer>>> provider5) {
        this.bankProvider = provider;
        this.optionsProvider = provider2;
        this.wrapperProvider = provider3;
        this.serviceProvider = provider4;
        this.listProvider = provider5;
    }

    public static ScreenFactory create(Provider<OverviewAccountsPresenter> provider, Provider<AccountSelectionViewModel> provider2, Provider<OverviewDetailedInitialData> provider3, Provider<ListPluginViewStateStore> provider4, Provider<List<Pair<PluginPresenter, Integer>>> provider5) {
        return new ScreenFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static OverviewDetailedPresenter newInstance(OverviewAccountsPresenter overviewAccountsPresenter, AccountSelectionViewModel accountSelectionViewModel, OverviewDetailedInitialData overviewDetailedInitialData, ListPluginViewStateStore listPluginViewStateStore, List<Pair<PluginPresenter, Integer>> list) {
        return new OverviewDetailedPresenter(overviewAccountsPresenter, accountSelectionViewModel, overviewDetailedInitialData, listPluginViewStateStore, list);
    }

    @Override
    public OverviewDetailedPresenter get() {
        return newInstance(this.bankProvider.get(), this.optionsProvider.get(), this.wrapperProvider.get(), this.serviceProvider.get(), this.listProvider.get());
    }
}
