/*
 * Dagger factory that maps a List of ListPlugin to a List of PluginListItem through
 * OverviewPluginMapperKt.toPluginViewModels.
 */
package app.validation;

import dagger.internal.Preconditions;

import java.util.List;

import app.overview.pluginlist.PluginListItem;
import javax.inject.Provider;
import listplugin.ListPlugin;

public final class InterceptorListFactory implements dagger.internal.Factory<List<PluginListItem>> {
    public final Provider<List<ListPlugin>> ruleListProvider;

    public InterceptorListFactory(Provider<List<ListPlugin>> ruleListProvider) {
        this.ruleListProvider = ruleListProvider;
    }

    public static InterceptorListFactory create(Provider<List<ListPlugin>> ruleListProvider) {
        return new InterceptorListFactory(ruleListProvider);
    }

    public static List<PluginListItem> provideInterceptors(List<ListPlugin> list) {
        // The mapper's result must be non-null; a null return raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(OverviewPluginMapperKt.toPluginViewModels(list));
    }

    @Override
    public List<PluginListItem> get() {
        // The plugin list is fetched from ruleListProvider on each call, so the items follow
        // whatever list that provider yields at that time.
        return provideInterceptors(ruleListProvider.get());
    }
}
