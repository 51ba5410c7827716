package app.validation;

import a40.h_2;

import java.util.List;

import app.overview.pluginlist.PluginListItem;
import f50.a_2;
import listplugin.ListPlugin;

/**
 * Maps the ListPlugin list to PluginListItem entries through toPluginViewModels.
 */
public final class InterceptorListFactory implements a40.d_2<List<PluginListItem>> {
    public final a_2<List<ListPlugin>> ruleListProvider;

    public InterceptorListFactory(a_2<List<ListPlugin>> ruleListProvider) {
        this.ruleListProvider = ruleListProvider;
    }

    public static InterceptorListFactory create(a_2<List<ListPlugin>> ruleListProvider) {
        return new InterceptorListFactory(ruleListProvider);
    }

    public static List<PluginListItem> provideInterceptors(List<ListPlugin> list) {
        return h_2.d(OverviewPluginMapperKt.toPluginViewModels(list));
    }

    /**
     * The list is read from its provider each time get() runs, and no result is cached.
     */
    @Override
    public List<PluginListItem> get() {
        return provideInterceptors(ruleListProvider.get());
    }
}
