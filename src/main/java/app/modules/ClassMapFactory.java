package app.modules;

import a40.d_2;
import a40.h_2;
import app.listplugin.PluginBinding;
import app.listplugin.ViewHolderFactory;
import f50.a_2;

import java.util.List;
import java.util.Map;

public final class ClassMapFactory implements d_2<Map<Class<?>, ViewHolderFactory<?, ?>>> {
    public final a_2<List<PluginBinding>> listProvider;

    public ClassMapFactory(a_2<List<PluginBinding>> listProvider) {
        this.listProvider = listProvider;
    }

    public static ClassMapFactory create(a_2<List<PluginBinding>> listProvider) {
        return new ClassMapFactory(listProvider);
    }

    /**
     * Builds a map from class keys to view holder factories out of the binding list. The list is
     * fetched and the map rebuilt on every get().
     */
    public static Map<Class<?>, ViewHolderFactory<?, ?>> provideClassMap(List<PluginBinding> list) {
        return h_2.d(ListPluginModule.Companion.provideClassMap(list));
    }

    @Override
    public Map<Class<?>, ViewHolderFactory<?, ?>> get() {
        return provideClassMap(this.listProvider.get());
    }
}
