/*
 * Dagger factory that builds a map from String keys to Kotlin Function1 mappers yielding
 * ListPluginMappedData. The map is derived from a List of ListPlugin by
 * OverviewPluginMapperKt.createPluginMap.
 */
package app.validation;

import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import listplugin.ListPlugin;
import listplugin.ListPluginMappedData;

import kotlin.jvm.functions.Function1;
import javax.inject.Provider;

public final class ValidatorMapFactory implements dagger.internal.Factory<Map<String, Function1<Object, ListPluginMappedData>>> {
    public final Provider<List<ListPlugin>> ruleListProvider;

    public ValidatorMapFactory(Provider<List<ListPlugin>> ruleListProvider) {
        this.ruleListProvider = ruleListProvider;
    }

    public static ValidatorMapFactory create(Provider<List<ListPlugin>> ruleListProvider) {
        return new ValidatorMapFactory(ruleListProvider);
    }

    public static Map<String, Function1<Object, ListPluginMappedData>> provideValidatorMap(List<ListPlugin> list) {
        // The choice of keys, and what happens when two plugins share a key, are decided by
        // createPluginMap. This method only enforces a non-null result.
        return Preconditions.checkNotNullFromProvides(OverviewPluginMapperKt.createPluginMap(list));
    }

    @Override
    public Map<String, Function1<Object, ListPluginMappedData>> get() {
        // The plugin list is fetched anew on each call before the map is built.
        return provideValidatorMap(ruleListProvider.get());
    }
}
