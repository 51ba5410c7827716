package app.validation;

import a40.h_2;

import java.util.List;
import java.util.Map;

import listplugin.ListPlugin;
import listplugin.ListPluginMappedData;

import kotlin.jvm.functions.Function1;
import f50.a_2;

/**
 * Builds a String-keyed map from the ListPlugin list through createPluginMap.
 */
public final class ValidatorMapFactory implements a40.d_2<Map<String, Function1<Object, ListPluginMappedData>>> {
    public final a_2<List<ListPlugin>> ruleListProvider;

    public ValidatorMapFactory(a_2<List<ListPlugin>> ruleListProvider) {
        this.ruleListProvider = ruleListProvider;
    }

    public static ValidatorMapFactory create(a_2<List<ListPlugin>> ruleListProvider) {
        return new ValidatorMapFactory(ruleListProvider);
    }

    public static Map<String, Function1<Object, ListPluginMappedData>> provideValidatorMap(List<ListPlugin> list) {
        return h_2.d(OverviewPluginMapperKt.createPluginMap(list));
    }

    /**
     * The list provider is read on every call, so the map reflects whatever list it returns at
     * that time.
     */
    @Override
    public Map<String, Function1<Object, ListPluginMappedData>> get() {
        return provideValidatorMap(ruleListProvider.get());
    }
}
