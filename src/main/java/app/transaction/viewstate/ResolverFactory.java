/*
 * Creates TransactionDetailsScreen instances for injection from an o_2<Unit> value, a map from
 * classes to ViewHolderFactory objects, and a list of PluginPresenter, each behind its own
 * provider. create only stores the providers; get resolves them, and newInstance forwards them to
 * the screen constructor.
 */
package app.transaction.viewstate;

import dagger.internal.Factory;

import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class ResolverFactory implements Factory<TransactionDetailsScreen> {
    public final Provider<o_2<Unit>> delegateProvider;
    /**
     * Keys are Class objects mapped to ViewHolderFactory values; this factory neither reads nor
     * checks the entries.
     */
    public final Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> mapProvider;
    public final Provider<List<PluginPresenter>> listProvider;

    public ResolverFactory(Provider<o_2<Unit>> delegate, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> map, Provider<List<PluginPresenter>> list) {
        this.delegateProvider = delegate;
        this.mapProvider = map;
        this.listProvider = list;
    }

    public static ResolverFactory create(Provider<o_2<Unit>> delegate, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> map, Provider<List<PluginPresenter>> list) {
        return new ResolverFactory(delegate, map, list);
    }

    /**
     * Builds directly from values already resolved, bypassing the providers.
     */
    public static TransactionDetailsScreen newInstance(o_2<Unit> delegate, Map<Class<?>, ViewHolderFactory<?, ?>> map, List<PluginPresenter> list) {
        return new TransactionDetailsScreen(delegate, map, list);
    }

    /**
     * All three providers are read on each call. The map and list are passed to TransactionDetailsScreen as
     * returned, so an empty map or list reaches it unchanged.
     */
    @Override
    public TransactionDetailsScreen get() {
        return newInstance(this.delegateProvider.get(), this.mapProvider.get(), this.listProvider.get());
    }
}
