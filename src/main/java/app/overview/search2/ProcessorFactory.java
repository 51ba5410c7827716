/*
 * Dagger factory for OverviewSearchPresenter. The constructor, reached through create, keeps four
 * providers; each get() reads them and passes the values to newInstance, which calls the
 * presenter's constructor with the same four arguments. newInstance also lets a caller build a
 * presenter from values it already holds, without any provider.
 */
package app.overview.search2;

import dagger.internal.Factory;

import app.overview3.SearchInteractor;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.pluginstate.PluginStateSource;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.List;

public final class ProcessorFactory implements Factory<OverviewSearchPresenter> {
    public final Provider<SearchInteractor> sourceProvider;

    public final Provider<PluginStateSource> serviceProvider;

    public final Provider<ListPluginViewStateStore> registryProvider;

    public final Provider<List<Pair<PluginPresenter, Integer>>> entriesProvider;

    /**
     * Keeps the providers rather than their values, so nothing is resolved until get(); a null
     * provider is not caught here and fails with NullPointerException only at get().
     */
    public ProcessorFactory(Provider<SearchInteractor> provider, Provider<PluginStateSource> provider2, Provider<ListPluginViewStateStore> provider3, Provider<List<Pair<PluginPresenter, Integer>>> provider4) {
        sourceProvider = provider;
        serviceProvider = provider2;
        registryProvider = provider3;
        entriesProvider = provider4;
    }

    public static ProcessorFactory create(Provider<SearchInteractor> provider, Provider<PluginStateSource> provider2, Provider<ListPluginViewStateStore> provider3, Provider<List<Pair<PluginPresenter, Integer>>> provider4) {
        ProcessorFactory factory = new ProcessorFactory(provider, provider2, provider3, provider4);
        return factory;
    }

    public static OverviewSearchPresenter newInstance(SearchInteractor searchInteractor, PluginStateSource pluginStateSource, ListPluginViewStateStore listPluginViewStateStore, List<Pair<PluginPresenter, Integer>> list) {
        OverviewSearchPresenter instance = new OverviewSearchPresenter(searchInteractor, pluginStateSource, listPluginViewStateStore, list);
        return instance;
    }

    @Override
    public OverviewSearchPresenter get() {
        // Java evaluates these arguments left to right, so the providers are read in field order
        // before the presenter is built.
        return newInstance(sourceProvider.get(), serviceProvider.get(), registryProvider.get(), entriesProvider.get());
    }
}
