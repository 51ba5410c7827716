/*
 * Builds the PluginBinding list from a FeatureRepository, a ListPluginViewStateStore and a set of
 * PluginMetadata by calling ListPluginModule.Companion.provideList. get() resolves all three
 * providers in the order context, settings, handlers on every call. It returns whatever the module
 * builds from them, with no caching between calls.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginMetadata;
import app.listplugin.PluginBinding;
import javax.inject.Provider;

import java.util.List;
import java.util.Set;

public final class ProvidedListFactory implements Factory<List<PluginBinding>> {
    public final Provider<FeatureRepository> contextProvider;
    public final Provider<ListPluginViewStateStore> settingsProvider;
    /**
     * Because the metadata arrives as a Set, equal entries are held only once when they reach the
     * module.
     */
    public final Provider<Set<PluginMetadata>> handlersProvider;

    public ProvidedListFactory(Provider<FeatureRepository> contextProvider, Provider<ListPluginViewStateStore> settingsProvider, Provider<Set<PluginMetadata>> handlersProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.handlersProvider = handlersProvider;
    }

    public static ProvidedListFactory create(Provider<FeatureRepository> contextProvider, Provider<ListPluginViewStateStore> settingsProvider, Provider<Set<PluginMetadata>> handlersProvider) {
        return new ProvidedListFactory(contextProvider, settingsProvider, handlersProvider);
    }

    /**
     * Static form for callers that already hold all three inputs. A null list from the module
     * becomes a NullPointerException.
     */
    public static List<PluginBinding> provideList(FeatureRepository context, ListPluginViewStateStore settings, Set<PluginMetadata> handlers) {
        return Preconditions.checkNotNullFromProvides(ListPluginModule.Companion.provideList(context, settings, handlers));
    }

    @Override
    public List<PluginBinding> get() {
        return provideList(this.contextProvider.get(), this.settingsProvider.get(), this.handlersProvider.get());
    }
}
