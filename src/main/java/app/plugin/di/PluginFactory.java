/*
 * Dagger factory that builds the PluginRegistry by passing the set of plugins to
 * PluginModule.provideRegistry. The set is fetched from its provider each time get runs, and a
 * null registry throws a NullPointerException.
 */
package app.plugin.di;

import dagger.internal.Preconditions;

import java.util.Set;

import prilaren.Plugin;
import prilaren.PluginRegistry;

import javax.inject.Provider;

public final class PluginFactory implements dagger.internal.Factory<PluginRegistry> {
    public final Provider<Set<Plugin>> pluginsProvider;

    public PluginFactory(Provider<Set<Plugin>> pluginsProvider) {
        this.pluginsProvider = pluginsProvider;
    }

    public static PluginFactory create(Provider<Set<Plugin>> pluginsProvider) {
        return new PluginFactory(pluginsProvider);
    }

    public static PluginRegistry newInstance(Set<Plugin> plugins) {
        return Preconditions.checkNotNullFromProvides(PluginModule.provideRegistry(plugins));
    }

    @Override
    public PluginRegistry get() {
        return newInstance(pluginsProvider.get());
    }
}
