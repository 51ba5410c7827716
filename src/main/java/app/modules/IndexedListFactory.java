package app.modules;

import a40.d_2;
import a40.h_2;
import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;
import f50.a_2;
import kotlin.Pair;

import java.util.List;

/**
 * Entries are Pair values of presenter and Integer. The list is rebuilt from freshly fetched
 * bindings on every get().
 */
public final class IndexedListFactory implements d_2<List<Pair<PluginPresenter, Integer>>> {
    public final a_2<List<PluginBinding>> listProvider;

    public IndexedListFactory(a_2<List<PluginBinding>> listProvider) {
        this.listProvider = listProvider;
    }

    public static IndexedListFactory create(a_2<List<PluginBinding>> listProvider) {
        return new IndexedListFactory(listProvider);
    }

    public static List<Pair<PluginPresenter, Integer>> provideIndexed(List<PluginBinding> list) {
        return h_2.d(ListPluginModule.Companion.provideIndexed(list));
    }

    @Override
    public List<Pair<PluginPresenter, Integer>> get() {
        return provideIndexed(this.listProvider.get());
    }
}
