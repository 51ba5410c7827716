/*
 * Assembles an OverviewDetailedView from five dependencies: a hookable view, a Unit observable,
 * the initial data, a class-keyed map of ViewHolderFactory entries and a list of PluginPresenter
 * objects. The constructor and create only store the providers, and nothing is resolved until get
 * runs. get pulls one value from each provider and hands them to newInstance, which calls the
 * view's constructor.
 */
package accounts.overview;

import dagger.internal.Factory;

import app.listplugin.PluginPresenter;

import app.listplugin.ViewHolderFactory;

import app.loading.HookableView;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;

import java.util.List;

import java.util.Map;

public final class RegistryFactory implements Factory<OverviewDetailedView> {
    public final Provider<OverviewDetailedInitialData> wrapperProvider;
    public final Provider<Observable<Unit>> observableProvider;
    public final Provider<List<PluginPresenter>> listProvider;
    public final Provider<HookableView> hookableViewProvider;
    /**
     * The map reaches the view exactly as the provider returns it, keyed by Class with wildcard
     * factory types, so no per-entry type check happens here.
     */
    public final Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> converterMapProvider;



    public RegistryFactory(Provider<HookableView> provider, Provider<Observable<Unit>> provider2, Provider<OverviewDetailedInitialData> provider3, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> provider4, Provider<List<PluginPresenter>> provider5) {
        this.hookableViewProvider = provider;
        this.observableProvider = provider2;
        this.wrapperProvider = provider3;
        this.converterMapProvider = provider4;
        this.listProvider = provider5;
    }

    public static RegistryFactory create(Provider<HookableView> provider, Provider<Observable<Unit>> provider2, Provider<OverviewDetailedInitialData> provider3, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> provider4, Provider<List<PluginPresenter>> provider5) {
        return new RegistryFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static OverviewDetailedView newInstance(HookableView hookableView, Observable<Unit> observable, OverviewDetailedInitialData overviewDetailedInitialData, Map<Class<?>, ViewHolderFactory<?, ?>> map, List<PluginPresenter> list) {
        return new OverviewDetailedView(hookableView, observable, overviewDetailedInitialData, map, list);
    }

    @Override
    public OverviewDetailedView get() {
        // Java evaluates arguments left to right, so if one provider throws, the later ones are
        // never asked and no view is built.
        return newInstance(this.hookableViewProvider.get(), this.observableProvider.get(), this.wrapperProvider.get(), this.converterMapProvider.get(), this.listProvider.get());
    }
}
