/*
 * Dagger factory that derives a list of providers of ListPluginRenderer lists from a List of
 * ListPlugin, using OverviewPluginMapperKt.collectPluginFlows.
 */
package app.validation;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;
import listplugin.ListPlugin;
import listplugin.ListPluginRenderer;

public final class ProviderListFactory implements dagger.internal.Factory<List<Provider<List<ListPluginRenderer<?>>>>> {
    public final Provider<List<ListPlugin>> ruleListProvider;

    public ProviderListFactory(Provider<List<ListPlugin>> ruleListProvider) {
        this.ruleListProvider = ruleListProvider;
    }

    public static ProviderListFactory create(Provider<List<ListPlugin>> ruleListProvider) {
        return new ProviderListFactory(ruleListProvider);
    }

    public static List<Provider<List<ListPluginRenderer<?>>>> provideProviderList(List<ListPlugin> list) {
        // The raw List cast adapts the mapper's declared return type to the generic type this
        // factory supplies. Element types are not checked at this point. A null result still
        // triggers NullPointerException.
        return Preconditions.checkNotNullFromProvides((List) OverviewPluginMapperKt.collectPluginFlows(list));
    }

    @Override
    public List<Provider<List<ListPluginRenderer<?>>>> get() {
        return provideProviderList(ruleListProvider.get());
    }
}
