package app.transaction.viewstate;

import a40.d_2;

import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class ResolverFactory implements d_2<TransactionDetailsScreen> {
    public final a_2<o_2<Unit>> delegateProvider;
    /**
     * Keys are classes, each mapped to a view holder factory.
     */
    public final a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> mapProvider;
    public final a_2<List<PluginPresenter>> listProvider;

    public ResolverFactory(a_2<o_2<Unit>> delegate, a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> map, a_2<List<PluginPresenter>> list) {
        this.delegateProvider = delegate;
        this.mapProvider = map;
        this.listProvider = list;
    }

    public static ResolverFactory create(a_2<o_2<Unit>> delegate, a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> map, a_2<List<PluginPresenter>> list) {
        return new ResolverFactory(delegate, map, list);
    }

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
