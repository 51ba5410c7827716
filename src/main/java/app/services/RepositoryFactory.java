/*
 * Dagger factory for ServicesFragment, whose constructor takes an AuthenticationNodeLoader, a map
 * from Class keys to ViewHolderFactory values and a list of PluginPresenter. get() reads the three
 * providers in field order and passes the values through newInstance, so each call yields a new
 * fragment. The map and list types are the same ones ServiceFactory feeds to
 * OverviewSearchInteractor.
 */
package app.services;

import dagger.internal.Factory;

import app.flow.AuthenticationNodeLoader;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;

import javax.inject.Provider;

import java.util.List;
import java.util.Map;

public final class RepositoryFactory implements Factory<ServicesFragment> {
    public final Provider<AuthenticationNodeLoader> storeProvider;

    public final Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> mapProvider;

    public final Provider<List<PluginPresenter>> listProvider;

    public RepositoryFactory(Provider<AuthenticationNodeLoader> provider, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> provider2, Provider<List<PluginPresenter>> provider3) {
        storeProvider = provider;
        mapProvider = provider2;
        listProvider = provider3;
    }

    public static RepositoryFactory create(Provider<AuthenticationNodeLoader> provider, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> provider2, Provider<List<PluginPresenter>> provider3) {
        RepositoryFactory factory = new RepositoryFactory(provider, provider2, provider3);
        return factory;
    }

    /**
     * Calls the fragment's constructor directly with the given values, so a caller that already
     * holds them can build a fragment without any provider.
     */
    public static ServicesFragment newInstance(AuthenticationNodeLoader authenticationNodeLoader, Map<Class<?>, ViewHolderFactory<?, ?>> map, List<PluginPresenter> list) {
        ServicesFragment instance = new ServicesFragment(authenticationNodeLoader, map, list);
        return instance;
    }

    @Override
    public ServicesFragment get() {
        return newInstance(storeProvider.get(), mapProvider.get(), listProvider.get());
    }
}
