package app.services;

import a40.d_2;

import app.flow.AuthenticationNodeLoader;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;

import f50.a_2;

import java.util.List;
import java.util.Map;

/**
 * Builds a ServicesFragment from a loader, a handler map keyed by Class and a presenter list. The
 * providers stay unread until get() is called.
 */
public final class RepositoryFactory implements d_2<ServicesFragment> {
    public final a_2<AuthenticationNodeLoader> storeProvider;

    public final a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> mapProvider;

    public final a_2<List<PluginPresenter>> listProvider;

    /**
     * Stores the three providers without checking them. A null provider fails only when get()
     * reads it.
     */
    public RepositoryFactory(a_2<AuthenticationNodeLoader> provider, a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> provider2, a_2<List<PluginPresenter>> provider3) {
        storeProvider = provider;
        mapProvider = provider2;
        listProvider = provider3;
    }

    public static RepositoryFactory create(a_2<AuthenticationNodeLoader> provider, a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> provider2, a_2<List<PluginPresenter>> provider3) {
        RepositoryFactory factory = new RepositoryFactory(provider, provider2, provider3);
        return factory;
    }

    public static ServicesFragment newInstance(AuthenticationNodeLoader authenticationNodeLoader, Map<Class<?>, ViewHolderFactory<?, ?>> map, List<PluginPresenter> list) {
        ServicesFragment instance = new ServicesFragment(authenticationNodeLoader, map, list);
        return instance;
    }

    /**
     * Returns a new fragment on every call. The map and the list are fetched again each time and
     * passed as the providers return them.
     */
    @Override
    public ServicesFragment get() {
        return newInstance(storeProvider.get(), mapProvider.get(), listProvider.get());
    }
}
