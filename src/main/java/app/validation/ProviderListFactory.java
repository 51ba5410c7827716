package app.validation;

import a40.h_2;

import java.util.List;

import f50.a_2;
import listplugin.ListPlugin;
import listplugin.ListPluginRenderer;

/**
 * Yields a list of renderer-list providers built from the ListPlugin list; the inner providers are
 * returned unread.
 */
public final class ProviderListFactory implements a40.d_2<List<a_2<List<ListPluginRenderer<?>>>>> {
    public final a_2<List<ListPlugin>> ruleListProvider;

    public ProviderListFactory(a_2<List<ListPlugin>> ruleListProvider) {
        this.ruleListProvider = ruleListProvider;
    }

    public static ProviderListFactory create(a_2<List<ListPlugin>> ruleListProvider) {
        return new ProviderListFactory(ruleListProvider);
    }

    public static List<a_2<List<ListPluginRenderer<?>>>> provideProviderList(List<ListPlugin> list) {
        return h_2.d((List) OverviewPluginMapperKt.collectPluginFlows(list));
    }

    /**
     * The plugin list provider is read afresh on every call.
     */
    @Override
    public List<a_2<List<ListPluginRenderer<?>>>> get() {
        return provideProviderList(ruleListProvider.get());
    }
}
