/*
 * Dagger factory for ServicesScreenController from a RouterInteractor<?>, a ViewDetails and a
 * ViewManager; each get() reads the three providers in field order and builds a new controller
 * through newInstance. Inputs and steps mirror ReaderFactory; only the constructed type differs.
 */
package app.services;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class ParserFactory implements Factory<ServicesScreenController> {
    public final Provider<RouterInteractor<?>> sourceProvider;

    public final Provider<ViewDetails> fileProvider;

    public final Provider<ViewManager> streamProvider;

    /**
     * Only stores the providers; nothing is read or validated until get(), where a null provider
     * would throw NullPointerException.
     */
    public ParserFactory(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        sourceProvider = provider;
        fileProvider = provider2;
        streamProvider = provider3;
    }

    public static ParserFactory create(Provider<RouterInteractor<?>> provider, Provider<ViewDetails> provider2, Provider<ViewManager> provider3) {
        ParserFactory factory = new ParserFactory(provider, provider2, provider3);
        return factory;
    }

    public static ServicesScreenController newInstance(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        ServicesScreenController instance = new ServicesScreenController(routerInteractor, viewDetails, viewManager);
        return instance;
    }

    @Override
    public ServicesScreenController get() {
        return newInstance(sourceProvider.get(), fileProvider.get(), streamProvider.get());
    }
}
