/*
 * Dagger factory for OverviewSearchInteractor, which takes a FeatureRepository, an o_2<Unit>, a
 * map from Class keys to ViewHolderFactory values and a list of PluginPresenter. create stores the
 * four providers; get() reads each once, left to right in field order, and newInstance passes the
 * values straight to the interactor's constructor, so every get() yields a new interactor.
 */
package app.overview.search2;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class ServiceFactory implements Factory<OverviewSearchInteractor> {
    public final Provider<FeatureRepository> featureRepositoryProvider;

    public final Provider<o_2<Unit>> dispatcherProvider;

    /**
     * The map and list go to the interactor exactly as the providers return them; this factory
     * neither copies nor checks them, so an empty map or list reaches the interactor as it is.
     */
    public final Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlersProvider;

    public final Provider<List<PluginPresenter>> interceptorsProvider;

    public ServiceFactory(Provider<FeatureRepository> provider, Provider<o_2<Unit>> provider2, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> provider3, Provider<List<PluginPresenter>> provider4) {
        featureRepositoryProvider = provider;
        dispatcherProvider = provider2;
        handlersProvider = provider3;
        interceptorsProvider = provider4;
    }

    public static ServiceFactory create(Provider<FeatureRepository> provider, Provider<o_2<Unit>> provider2, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> provider3, Provider<List<PluginPresenter>> provider4) {
        ServiceFactory factory = new ServiceFactory(provider, provider2, provider3, provider4);
        return factory;
    }

    public static OverviewSearchInteractor newInstance(FeatureRepository featureRepository, o_2<Unit> observable, Map<Class<?>, ViewHolderFactory<?, ?>> map, List<PluginPresenter> list) {
        OverviewSearchInteractor instance = new OverviewSearchInteractor(featureRepository, observable, map, list);
        return instance;
    }

    @Override
    public OverviewSearchInteractor get() {
        return newInstance(featureRepositoryProvider.get(), dispatcherProvider.get(), handlersProvider.get(), interceptorsProvider.get());
    }
}
