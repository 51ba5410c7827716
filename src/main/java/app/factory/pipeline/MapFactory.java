/*
 * Derives a map from Class to ViewHolderFactory out of the PluginBinding list, using
 * PluginListModule.INSTANCE.createPluginFeatureMap. get() resolves the list from its one provider
 * on every call, and newInstance does the conversion; newInstance can also be called directly.
 */
package app.factory.pipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.PluginBinding;
import app.listplugin.ViewHolderFactory;

import javax.inject.Provider;

import java.util.List;
import java.util.Map;

public final class MapFactory implements
        Factory<Map<Class<?>, ViewHolderFactory<?, ?>>> {
    public final Provider<List<PluginBinding>> listProvider;

    public MapFactory(Provider<List<PluginBinding>> provider) {
        this.listProvider = provider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public Map<Class<?>, ViewHolderFactory<?, ?>> get() {
        return newInstance(this.listProvider.get());
    }

    public static MapFactory create(Provider<List<PluginBinding>> provider) {
        return new MapFactory(provider);
    }

    public static Map<Class<?>, ViewHolderFactory<?, ?>> newInstance(
            List<PluginBinding> list) {
        // If createPluginFeatureMap returns a null map, a NullPointerException is thrown rather
        // than the null being injected.
        return Preconditions.checkNotNullFromProvides(
                PluginListModule.INSTANCE.createPluginFeatureMap(list));
    }
}
