/*
 * Creates TransactionDetailsPresenter instances for dependency injection. get resolves three
 * providers in order (the TransactionDetailsView, the ListPluginViewStateStore, and a list of
 * PluginPresenter and Integer pairs) and passes them to newInstance, which forwards them unchanged
 * to the presenter constructor. create only wraps the providers, so nothing is resolved until get
 * runs.
 */
package app.transaction.viewstate;

import dagger.internal.Factory;

import app.di.transactions2.TransactionDetailsView;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.List;

public final class ControllerFactory implements Factory<TransactionDetailsPresenter> {
    public final Provider<TransactionDetailsView> detailsViewProvider;
    public final Provider<ListPluginViewStateStore> configProvider;
    /**
     * Each pair couples a PluginPresenter with an Integer. The list is passed through without
     * inspection, so its order and any duplicates reach the presenter as given.
     */
    public final Provider<List<Pair<PluginPresenter, Integer>>> itemsProvider;

    public ControllerFactory(Provider<TransactionDetailsView> detailsView, Provider<ListPluginViewStateStore> config, Provider<List<Pair<PluginPresenter, Integer>>> items) {
        this.detailsViewProvider = detailsView;
        this.configProvider = config;
        this.itemsProvider = items;
    }

    public static ControllerFactory create(Provider<TransactionDetailsView> detailsView, Provider<ListPluginViewStateStore> config, Provider<List<Pair<PluginPresenter, Integer>>> items) {
        return new ControllerFactory(detailsView, config, items);
    }

    public static TransactionDetailsPresenter newInstance(TransactionDetailsView detailsView, ListPluginViewStateStore config, List<Pair<PluginPresenter, Integer>> items) {
        return new TransactionDetailsPresenter(detailsView, config, items);
    }

    @Override
    public TransactionDetailsPresenter get() {
        return newInstance(this.detailsViewProvider.get(), this.configProvider.get(), this.itemsProvider.get());
    }
}
