/*
 * Resolves the PluginBinding list on each get() and passes it to
 * PluginListModule.INSTANCE.createPluginDependencies through the static newInstance. create() only
 * wraps the provider, so nothing is computed until get() is called.
 */
package app.factory.pipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.List;

/**
 * Maps the bindings to Pair values, each made of a PluginPresenter and an Integer, through
 * createPluginDependencies.
 */
public final class PairListFactory implements
        Factory<List<Pair<PluginPresenter, Integer>>> {
    public final Provider<List<PluginBinding>> listProvider;

    public PairListFactory(Provider<List<PluginBinding>> provider) {
        this.listProvider = provider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public List<Pair<PluginPresenter, Integer>> get() {
        return newInstance(this.listProvider.get());
    }

    public static PairListFactory create(Provider<List<PluginBinding>> provider) {
        return new PairListFactory(provider);
    }

    public static List<Pair<PluginPresenter, Integer>> newInstance(
            List<PluginBinding> list) {
        // Only a null return is rejected, with a NullPointerException. The pairs, including their
        // Integer values, are passed through exactly as createPluginDependencies builds them.
        return Preconditions.checkNotNullFromProvides(
                PluginListModule.INSTANCE.createPluginDependencies(list));
    }
}
