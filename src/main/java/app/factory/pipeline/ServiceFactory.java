/*
 * Builds a PluginRegistry from a ListPluginViewStateStore and the PluginBinding list, using
 * PluginListModule.INSTANCE.createPluginScreen. get() resolves both providers, the store first and
 * then the list, and newInstance forwards them in that order.
 */
package app.factory.pipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;

import javax.inject.Provider;

import java.util.List;

import prilaren.PluginRegistry;

public final class ServiceFactory implements Factory<PluginRegistry> {
    public final Provider<ListPluginViewStateStore> contextProvider;

    public final Provider<List<PluginBinding>> listProvider;

    public ServiceFactory(Provider<ListPluginViewStateStore> provider,
            Provider<List<PluginBinding>> provider2) {
        this.contextProvider = provider;
        this.listProvider = provider2;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public PluginRegistry get() {
        // Both providers are asked again on every call. Nothing here caches the registry, so any
        // sharing must come from how this factory or its inputs are bound.
        return newInstance(this.contextProvider.get(), this.listProvider.get());
    }

    public static ServiceFactory create(Provider<ListPluginViewStateStore> provider,
            Provider<List<PluginBinding>> provider2) {
        return new ServiceFactory(provider, provider2);
    }

    public static PluginRegistry newInstance(ListPluginViewStateStore listPluginViewStateStore,
            List<PluginBinding> list) {
        // A null registry raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                PluginListModule.INSTANCE.createPluginScreen(listPluginViewStateStore, list));
    }
}
