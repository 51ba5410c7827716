/*
 * Maps a PluginBinding list to pairs of presenter and Integer through
 * ListPluginModule.Companion.provideIndexed, serving that list as a Dagger Factory.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;
import javax.inject.Provider;
import kotlin.Pair;

import java.util.List;

/**
 * Entries are Pair values of presenter and Integer. The list is rebuilt from freshly fetched
 * bindings on every get().
 */
public final class IndexedListFactory implements Factory<List<Pair<PluginPresenter, Integer>>> {
    /**
     * Resolved once per get(). The bindings it yields are the only input to the pairs.
     */
    public final Provider<List<PluginBinding>> listProvider;

    public IndexedListFactory(Provider<List<PluginBinding>> listProvider) {
        this.listProvider = listProvider;
    }

    public static IndexedListFactory create(Provider<List<PluginBinding>> listProvider) {
        return new IndexedListFactory(listProvider);
    }

    /**
     * Static entry point for code that already holds the bindings. A null list from the module
     * triggers a NullPointerException in Preconditions.
     */
    public static List<Pair<PluginPresenter, Integer>> provideIndexed(List<PluginBinding> list) {
        return Preconditions.checkNotNullFromProvides(ListPluginModule.Companion.provideIndexed(list));
    }

    @Override
    public List<Pair<PluginPresenter, Integer>> get() {
        return provideIndexed(this.listProvider.get());
    }
}
