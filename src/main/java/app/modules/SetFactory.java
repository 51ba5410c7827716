package app.modules;

import a40.d_2;
import a40.h_2;
import app.factories.runtime.TransferDetailedPlugin;
import app.listplugin.PluginMetadata;
import f50.a_2;

import java.util.Set;

public final class SetFactory implements d_2<Set<PluginMetadata>> {
    public final a_2<TransferDetailedPlugin> typeProvider;

    public SetFactory(a_2<TransferDetailedPlugin> typeProvider) {
        this.typeProvider = typeProvider;
    }

    public static SetFactory create(a_2<TransferDetailedPlugin> typeProvider) {
        return new SetFactory(typeProvider);
    }

    public static Set<PluginMetadata> provideSet(TransferDetailedPlugin plugin) {
        return h_2.d(ListPluginModule.Companion.provideSet(plugin));
    }

    @Override
    public Set<PluginMetadata> get() {
        // The metadata set is derived from one transfer plugin, which is fetched again on every
        // get(). Nothing is cached between calls.
        return provideSet(this.typeProvider.get());
    }
}
