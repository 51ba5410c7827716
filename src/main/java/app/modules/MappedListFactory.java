package app.modules;

import a40.d_2;
import a40.h_2;
import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;
import f50.a_2;

import java.util.List;

public final class MappedListFactory implements d_2<List<PluginPresenter>> {
    public final a_2<List<PluginBinding>> listProvider;

    public MappedListFactory(a_2<List<PluginBinding>> listProvider) {
        this.listProvider = listProvider;
    }

    public static MappedListFactory create(a_2<List<PluginBinding>> listProvider) {
        return new MappedListFactory(listProvider);
    }

    public static List<PluginPresenter> provideMapped(List<PluginBinding> list) {
        return h_2.d(ListPluginModule.Companion.provideMapped(list));
    }

    @Override
    public List<PluginPresenter> get() {
        // The binding list is fetched again on each get(), and the presenter list is rebuilt from
        // it every time rather than cached.
        return provideMapped(this.listProvider.get());
    }
}
