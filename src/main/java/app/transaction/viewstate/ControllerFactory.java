package app.transaction.viewstate;

import a40.d_2;

import app.di.transactions2.TransactionDetailsView;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;

import f50.a_2;

import kotlin.Pair;

import java.util.List;

public final class ControllerFactory implements d_2<TransactionDetailsPresenter> {
    public final a_2<TransactionDetailsView> detailsViewProvider;
    public final a_2<ListPluginViewStateStore> configProvider;
    /**
     * Each item pairs a plugin presenter with an Integer; this factory does not interpret either.
     */
    public final a_2<List<Pair<PluginPresenter, Integer>>> itemsProvider;

    public ControllerFactory(a_2<TransactionDetailsView> detailsView, a_2<ListPluginViewStateStore> config, a_2<List<Pair<PluginPresenter, Integer>>> items) {
        this.detailsViewProvider = detailsView;
        this.configProvider = config;
        this.itemsProvider = items;
    }

    public static ControllerFactory create(a_2<TransactionDetailsView> detailsView, a_2<ListPluginViewStateStore> config, a_2<List<Pair<PluginPresenter, Integer>>> items) {
        return new ControllerFactory(detailsView, config, items);
    }

    public static TransactionDetailsPresenter newInstance(TransactionDetailsView detailsView, ListPluginViewStateStore config, List<Pair<PluginPresenter, Integer>> items) {
        return new TransactionDetailsPresenter(detailsView, config, items);
    }

    /**
     * Fetches the view, the state store and the item list anew on every call and builds a separate
     * presenter. The list is handed over as returned, with no copy or check here.
     */
    @Override
    public TransactionDetailsPresenter get() {
        return newInstance(this.detailsViewProvider.get(), this.configProvider.get(), this.itemsProvider.get());
    }
}
