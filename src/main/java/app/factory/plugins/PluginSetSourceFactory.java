/*
 * Supplies a set of PreferenceItemBase built by PluginSetsKt.pluginSet from a BiometricsPlugin,
 * the type that StateFactory produces. get() resolves the plugin and newInstance makes the call.
 */
package app.factory.plugins;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Set;

import preferences.PreferenceItemBase;

public final class PluginSetSourceFactory implements Factory<Set<PreferenceItemBase>> {
    public final Provider<BiometricsPlugin> sourceProvider;

    public PluginSetSourceFactory(Provider<BiometricsPlugin> provider) {
        this.sourceProvider = provider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public Set<PreferenceItemBase> get() {
        return newInstance(this.sourceProvider.get());
    }

    public static PluginSetSourceFactory create(Provider<BiometricsPlugin> provider) {
        return new PluginSetSourceFactory(provider);
    }

    public static Set<PreferenceItemBase> newInstance(BiometricsPlugin biometricsPlugin) {
        // If pluginSet returns null, the null becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(PluginSetsKt.pluginSet(biometricsPlugin));
    }
}
