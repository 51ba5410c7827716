package app.overview.search2;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import f50.a_2;

/**
 * Builds an OverviewSearchPluginPresenter. As elsewhere, the field names do not reflect the
 * router, view details and view manager types they hold.
 */
public final class ReaderFactory implements d_2<OverviewSearchPluginPresenter> {
    public final a_2<RouterInteractor<?>> sourceProvider;

    public final a_2<ViewDetails> fileProvider;

    public final a_2<ViewManager> streamProvider;

    public ReaderFactory(a_2<RouterInteractor<?>> provider, a_2<ViewDetails> provider2, a_2<ViewManager> provider3) {
        sourceProvider = provider;
        fileProvider = provider2;
        streamProvider = provider3;
    }

    public static ReaderFactory create(a_2<RouterInteractor<?>> provider, a_2<ViewDetails> provider2, a_2<ViewManager> provider3) {
        ReaderFactory factory = new ReaderFactory(provider, provider2, provider3);
        return factory;
    }

    public static OverviewSearchPluginPresenter newInstance(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        OverviewSearchPluginPresenter instance = new OverviewSearchPluginPresenter(routerInteractor, viewDetails, viewManager);
        return instance;
    }

    /**
     * Creates a new presenter on every call, reading each of the three providers afresh. Argument
     * order must match the constructor of OverviewSearchPluginPresenter.
     */
    @Override
    public OverviewSearchPluginPresenter get() {
        return newInstance(sourceProvider.get(), fileProvider.get(), streamProvider.get());
    }
}
