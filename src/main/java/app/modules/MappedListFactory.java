/*
 * Converts the PluginBinding list from listProvider into a list of PluginPresenter values through
 * ListPluginModule.Companion.provideMapped. Each get() fetches a fresh binding list and maps it
 * again. A null result from the module throws a NullPointerException through Preconditions.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;
import javax.inject.Provider;

import java.util.List;

public final class MappedListFactory implements Factory<List<PluginPresenter>> {
    public final Provider<List<PluginBinding>> listProvider;

    public MappedListFactory(Provider<List<PluginBinding>> listProvider) {
        this.listProvider = listProvider;
    }

    public static MappedListFactory create(Provider<List<PluginBinding>> listProvider) {
        return new MappedListFactory(listProvider);
    }

    public static List<PluginPresenter> provideMapped(List<PluginBinding> list) {
        return Preconditions.checkNotNullFromProvides(ListPluginModule.Companion.provideMapped(list));
    }

    @Override
    public List<PluginPresenter> get() {
        return provideMapped(this.listProvider.get());
    }
}
