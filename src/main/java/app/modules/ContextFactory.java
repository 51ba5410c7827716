package app.modules;

import a40.d_2;
import a40.h_2;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import prilaren.PluginRegistry;
import f50.a_2;

import java.util.List;

public final class ContextFactory implements d_2<PluginRegistry> {
    public final a_2<ListPluginViewStateStore> typeProvider;
    public final a_2<List<PluginBinding>> listProvider;

    public ContextFactory(a_2<ListPluginViewStateStore> typeProvider, a_2<List<PluginBinding>> listProvider) {
        this.typeProvider = typeProvider;
        this.listProvider = listProvider;
    }

    public static ContextFactory create(a_2<ListPluginViewStateStore> typeProvider, a_2<List<PluginBinding>> listProvider) {
        return new ContextFactory(typeProvider, listProvider);
    }

    /**
     * The static form lets callers that already hold both values build a registry without
     * providers.
     */
    public static PluginRegistry provideContext(ListPluginViewStateStore values, List<PluginBinding> list) {
        return h_2.d(ListPluginModule.Companion.provideContext(values, list));
    }

    @Override
    public PluginRegistry get() {
        // Both providers are queried on each get(), store before list, so every call builds a new
        // registry from their current outputs.
        return provideContext(this.typeProvider.get(), this.listProvider.get());
    }
}
