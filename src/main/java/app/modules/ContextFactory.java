/*
 * Produces a PluginRegistry from a ListPluginViewStateStore and a PluginBinding list by calling
 * ListPluginModule.Companion.provideContext. get() resolves the store first and the list second,
 * then passes both to the module. Nothing is stored, so every call repeats both lookups and asks
 * the module for a new result.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import prilaren.PluginRegistry;
import javax.inject.Provider;

import java.util.List;

public final class ContextFactory implements Factory<PluginRegistry> {
    public final Provider<ListPluginViewStateStore> typeProvider;
    public final Provider<List<PluginBinding>> listProvider;

    public ContextFactory(Provider<ListPluginViewStateStore> typeProvider, Provider<List<PluginBinding>> listProvider) {
        this.typeProvider = typeProvider;
        this.listProvider = listProvider;
    }

    public static ContextFactory create(Provider<ListPluginViewStateStore> typeProvider, Provider<List<PluginBinding>> listProvider) {
        return new ContextFactory(typeProvider, listProvider);
    }

    /**
     * Can be used without a factory instance. A null registry from the module ends in a
     * NullPointerException from Preconditions.
     */
    public static PluginRegistry provideContext(ListPluginViewStateStore values, List<PluginBinding> list) {
        return Preconditions.checkNotNullFromProvides(ListPluginModule.Companion.provideContext(values, list));
    }

    @Override
    public PluginRegistry get() {
        return provideContext(this.typeProvider.get(), this.listProvider.get());
    }
}
