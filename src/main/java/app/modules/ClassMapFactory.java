/*
 * Turns the current list of PluginBinding values into a map from Class to ViewHolderFactory
 * through ListPluginModule.Companion.provideClassMap. Each get() fetches the list from
 * listProvider and builds the map again, with no caching.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.PluginBinding;
import app.listplugin.ViewHolderFactory;
import javax.inject.Provider;

import java.util.List;
import java.util.Map;

public final class ClassMapFactory implements Factory<Map<Class<?>, ViewHolderFactory<?, ?>>> {
    public final Provider<List<PluginBinding>> listProvider;

    public ClassMapFactory(Provider<List<PluginBinding>> listProvider) {
        this.listProvider = listProvider;
    }

    public static ClassMapFactory create(Provider<List<PluginBinding>> listProvider) {
        return new ClassMapFactory(listProvider);
    }

    /**
     * If the module returns a null map, Preconditions throws a NullPointerException rather than
     * handing null to the caller.
     */
    public static Map<Class<?>, ViewHolderFactory<?, ?>> provideClassMap(List<PluginBinding> list) {
        return Preconditions.checkNotNullFromProvides(ListPluginModule.Companion.provideClassMap(list));
    }

    @Override
    public Map<Class<?>, ViewHolderFactory<?, ?>> get() {
        return provideClassMap(this.listProvider.get());
    }
}
