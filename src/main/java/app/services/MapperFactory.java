package app.services;

import a40.d_2;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;

import f50.a_2;

import kotlin.Pair;

import java.util.List;

/**
 * Builds a ServicesPresenter from a view-state store and a list of presenter/Integer pairs.
 * Neither value is inspected or copied here.
 */
public final class MapperFactory implements d_2<ServicesPresenter> {
    public final a_2<ListPluginViewStateStore> sourceProvider;

    public final a_2<List<Pair<PluginPresenter, Integer>>> listProvider;

    public MapperFactory(a_2<ListPluginViewStateStore> provider, a_2<List<Pair<PluginPresenter, Integer>>> provider2) {
        sourceProvider = provider;
        listProvider = provider2;
    }

    public static MapperFactory create(a_2<ListPluginViewStateStore> provider, a_2<List<Pair<PluginPresenter, Integer>>> provider2) {
        MapperFactory factory = new MapperFactory(provider, provider2);
        return factory;
    }

    public static ServicesPresenter newInstance(ListPluginViewStateStore listPluginViewStateStore, List<Pair<PluginPresenter, Integer>> list) {
        ServicesPresenter instance = new ServicesPresenter(listPluginViewStateStore, list);
        return instance;
    }

    /**
     * Returns a new presenter on every call. The store must stay first and the list second to
     * match the constructor of ServicesPresenter.
     */
    @Override
    public ServicesPresenter get() {
        return newInstance(sourceProvider.get(), listProvider.get());
    }
}
