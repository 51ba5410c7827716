/*
 * Dagger factory that maps the List of PluginBinding from its provider to pairs of PluginPresenter
 * and Integer, using FeaturePluginsFacade.mapPluginPairs. The list is fetched anew on every get().
 */
package app.inject.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;

import javax.inject.Provider;

import kotlin.Pair;

public final class PairListFactory implements Factory<List<Pair<PluginPresenter, Integer>>> {
    public final Provider<List<PluginBinding>> converterListProvider;

    public PairListFactory(Provider<List<PluginBinding>> converterListProvider) {
        this.converterListProvider = converterListProvider;
    }

    @Override
    public List<Pair<PluginPresenter, Integer>> get() {
        return provideInstance(this.converterListProvider.get());
    }

    public static List<Pair<PluginPresenter, Integer>> provideInstance(List<PluginBinding> converterList) {
        // checkNotNullFromProvides throws if mapPluginPairs returns null, so callers never receive
        // a null list.
        return Preconditions.checkNotNullFromProvides(FeaturePluginsFacade.INSTANCE.mapPluginPairs(converterList));
    }

    public static PairListFactory create(Provider<List<PluginBinding>> converterListProvider) {
        return new PairListFactory(converterListProvider);
    }
}
