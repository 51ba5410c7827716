/*
 * Derives the set of PluginMetadata from a single TransferDetailedPlugin through
 * ListPluginModule.Companion.provideSet. get() resolves the plugin from typeProvider on each call,
 * so the set reflects whichever plugin that provider returns at that moment. A null set is turned
 * into a NullPointerException by Preconditions.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.factories.runtime.TransferDetailedPlugin;
import app.listplugin.PluginMetadata;
import javax.inject.Provider;

import java.util.Set;

public final class SetFactory implements Factory<Set<PluginMetadata>> {
    public final Provider<TransferDetailedPlugin> typeProvider;

    public SetFactory(Provider<TransferDetailedPlugin> typeProvider) {
        this.typeProvider = typeProvider;
    }

    public static SetFactory create(Provider<TransferDetailedPlugin> typeProvider) {
        return new SetFactory(typeProvider);
    }

    public static Set<PluginMetadata> provideSet(TransferDetailedPlugin plugin) {
        return Preconditions.checkNotNullFromProvides(ListPluginModule.Companion.provideSet(plugin));
    }

    @Override
    public Set<PluginMetadata> get() {
        return provideSet(this.typeProvider.get());
    }
}
