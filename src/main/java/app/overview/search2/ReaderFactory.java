/*
 * Dagger factory for OverviewSearchPluginPresenter, built from a RouterInteractor<?>, a
 * ViewDetails and a ViewManager; get() reads the three stored providers and passes their values
 * through newInstance to the constructor, giving a new presenter per call. ParserFactory has the
 * same shape for ServicesScreenController.
 */
package app.overview.search2;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class ReaderFactory implements Factory<OverviewSearchPluginPresenter> {
    /**
     * The wildcard lets a RouterInteractor of any type argument be supplied; the presenter gets
     * the same reference the provider returns.
     */
    public final Provider<RouterInteractor<?>> sourceProvider;

    public final Provider<ViewDetails> fileProvider;

    public final Provider<ViewManager> streamProvider;

    public ReaderFactory(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        sourceProvider = provider;
        fileProvider = provider2;
        streamProvider = provider3;
    }

    public static ReaderFactory create(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        ReaderFactory factory = new ReaderFactory(provider, provider2, provider3);
        return factory;
    }

    public static OverviewSearchPluginPresenter newInstance(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        OverviewSearchPluginPresenter instance = new OverviewSearchPluginPresenter(routerInteractor, viewDetails, viewManager);
        return instance;
    }

    @Override
    public OverviewSearchPluginPresenter get() {
        return newInstance(sourceProvider.get(), fileProvider.get(), streamProvider.get());
    }
}
