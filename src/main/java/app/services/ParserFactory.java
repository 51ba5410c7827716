package app.services;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import f50.a_2;

/**
 * Builds a ServicesScreenController from router, view-details and view-manager providers. The
 * field names do not describe the types they hold.
 */
public final class ParserFactory implements d_2<ServicesScreenController> {
    public final a_2<RouterInteractor<?>> sourceProvider;

    public final a_2<ViewDetails> fileProvider;

    public final a_2<ViewManager> streamProvider;

    public ParserFactory(a_2<RouterInteractor<?>> provider, a_2<ViewDetails> provider2, a_2<ViewManager> provider3) {
        sourceProvider = provider;
        fileProvider = provider2;
        streamProvider = provider3;
    }

    public static ParserFactory create(a_2<RouterInteractor<?>> provider, a_2<ViewDetails> provider2, a_2<ViewManager> provider3) {
        ParserFactory factory = new ParserFactory(provider, provider2, provider3);
        return factory;
    }

    public static ServicesScreenController newInstance(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        ServicesScreenController instance = new ServicesScreenController(routerInteractor, viewDetails, viewManager);
        return instance;
    }

    /**
     * Creates a new controller on every call and reads all three providers each time. The order of
     * the values follows the parameter order of newInstance.
     */
    @Override
    public ServicesScreenController get() {
        return newInstance(sourceProvider.get(), fileProvider.get(), streamProvider.get());
    }
}
