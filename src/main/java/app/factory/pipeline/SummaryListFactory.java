/*
 * Turns the PluginBinding list into a list of PluginPresenter using
 * PluginListModule.INSTANCE.createPluginItems. get() resolves the list on each call and delegates
 * to newInstance, which callers can also use directly when they already have a list.
 */
package app.factory.pipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;

import javax.inject.Provider;

import java.util.List;

public final class SummaryListFactory implements Factory<List<PluginPresenter>> {
    public final Provider<List<PluginBinding>> listProvider;

    public SummaryListFactory(Provider<List<PluginBinding>> provider) {
        this.listProvider = provider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public List<PluginPresenter> get() {
        return newInstance(this.listProvider.get());
    }

    public static SummaryListFactory create(Provider<List<PluginBinding>> provider) {
        return new SummaryListFactory(provider);
    }

    public static List<PluginPresenter> newInstance(List<PluginBinding> list) {
        // checkNotNullFromProvides rejects a null list with a NullPointerException. An empty list
        // passes.
        return Preconditions.checkNotNullFromProvides(
                PluginListModule.INSTANCE.createPluginItems(list));
    }
}
