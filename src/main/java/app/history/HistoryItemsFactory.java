/*
 * Assembles an OverviewCombinedPresenter from an AccountSelectionViewModel, a
 * ListPluginViewStateStore and a list of PluginPresenter and Integer pairs. get() draws each value
 * from its own provider and forwards them through newInstance to the constructor.
 */
package app.history;

import accountselection.AccountSelectionViewModel;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;

import java.util.List;

public final class HistoryItemsFactory implements dagger.internal.Factory<OverviewCombinedPresenter> {
    public final javax.inject.Provider<AccountSelectionViewModel> connection;
    public final javax.inject.Provider<ListPluginViewStateStore> store;
    /**
     * Provides the list of kotlin.Pair entries, each pairing a PluginPresenter with an Integer.
     * The contents and ordering of the list come from whatever binds this provider; this factory
     * passes the list on unchanged.
     */
    public final javax.inject.Provider<List<kotlin.Pair<PluginPresenter, Integer>>> items;

    public HistoryItemsFactory(javax.inject.Provider<AccountSelectionViewModel> connection, javax.inject.Provider<ListPluginViewStateStore> store, javax.inject.Provider<List<kotlin.Pair<PluginPresenter, Integer>>> items) {
        this.connection = connection;
        this.store = store;
        this.items = items;
    }

    public static HistoryItemsFactory create(javax.inject.Provider<AccountSelectionViewModel> connection, javax.inject.Provider<ListPluginViewStateStore> store, javax.inject.Provider<List<kotlin.Pair<PluginPresenter, Integer>>> items) {
        return new HistoryItemsFactory(connection, store, items);
    }

    public static OverviewCombinedPresenter newInstance(AccountSelectionViewModel connection, ListPluginViewStateStore store, List<kotlin.Pair<PluginPresenter, Integer>> items) {
        return new OverviewCombinedPresenter(connection, store, items);
    }

    @Override
    public OverviewCombinedPresenter get() {
        // Arguments are passed as connection, store, items, matching the constructor order.
        return newInstance(this.connection.get(), this.store.get(), this.items.get());
    }

}
