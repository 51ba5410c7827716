package app.modules;

import a40.d_2;
import a40.h_2;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginMetadata;
import app.listplugin.PluginBinding;
import f50.a_2;

import java.util.List;
import java.util.Set;

public final class ProvidedListFactory implements d_2<List<PluginBinding>> {
    public final a_2<FeatureRepository> contextProvider;
    public final a_2<ListPluginViewStateStore> settingsProvider;
    public final a_2<Set<PluginMetadata>> handlersProvider;

    public ProvidedListFactory(a_2<FeatureRepository> contextProvider, a_2<ListPluginViewStateStore> settingsProvider, a_2<Set<PluginMetadata>> handlersProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.handlersProvider = handlersProvider;
    }

    public static ProvidedListFactory create(a_2<FeatureRepository> contextProvider, a_2<ListPluginViewStateStore> settingsProvider, a_2<Set<PluginMetadata>> handlersProvider) {
        return new ProvidedListFactory(contextProvider, settingsProvider, handlersProvider);
    }

    public static List<PluginBinding> provideList(FeatureRepository context, ListPluginViewStateStore settings, Set<PluginMetadata> handlers) {
        return h_2.d(ListPluginModule.Companion.provideList(context, settings, handlers));
    }

    @Override
    public List<PluginBinding> get() {
        // All three providers are queried on every get(), in argument order: repository, view
        // state store, then handler set. Nothing here caches the result, so each call builds a new
        // list.
        return provideList(this.contextProvider.get(), this.settingsProvider.get(), this.handlersProvider.get());
    }
}
