/*
 * Dagger factory for ServicesPresenter from a ListPluginViewStateStore and a list of
 * PluginPresenter and Integer pairs; get() reads both stored providers, store first, and
 * newInstance passes the values to the presenter's constructor. These are the same two types that
 * ProcessorFactory also gives OverviewSearchPresenter.
 */
package app.services;

import dagger.internal.Factory;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.List;

public final class MapperFactory implements Factory<ServicesPresenter> {
    public final Provider<ListPluginViewStateStore> sourceProvider;

    public final Provider<List<Pair<PluginPresenter, Integer>>> listProvider;

    public MapperFactory(Provider<ListPluginViewStateStore> provider, Provider<List<Pair<PluginPresenter, Integer>>> provider2) {
        sourceProvider = provider;
        listProvider = provider2;
    }

    public static MapperFactory create(Provider<ListPluginViewStateStore> provider, Provider<List<Pair<PluginPresenter, Integer>>> provider2) {
        MapperFactory factory = new MapperFactory(provider, provider2);
        return factory;
    }

    /**
     * Calls the constructor directly, so the list reaches the presenter with its order and content
     * untouched.
     */
    public static ServicesPresenter newInstance(ListPluginViewStateStore listPluginViewStateStore, List<Pair<PluginPresenter, Integer>> list) {
        ServicesPresenter instance = new ServicesPresenter(listPluginViewStateStore, list);
        return instance;
    }

    @Override
    public ServicesPresenter get() {
        return newInstance(sourceProvider.get(), listProvider.get());
    }
}
