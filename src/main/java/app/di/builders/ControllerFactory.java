/*
 * Adapts three providers into a Dagger Factory for PollingLoginPresenter. The constructor or
 * create() stores the providers, get() pulls one object from each, and newInstance() passes them
 * to the presenter constructor. Callers that already hold the three objects can call the static
 * newInstance() and skip the providers.
 */
package app.di.builders;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

/**
 * Each get() builds a new PollingLoginPresenter and queries all three providers every time; newInstance takes
 * ready objects instead.
 */
public final class ControllerFactory
        implements Factory<PollingLoginPresenter> {
    /**
     * The providers are resolved only inside get(), never at construction, so building this
     * factory builds none of its dependencies.
     */
    public final Provider<RouterInteractor<?>> serializerProvider;
    public final Provider<ViewDetails> handlerProvider;
    public final Provider<ViewManager> interceptorProvider;

    public ControllerFactory(Provider<RouterInteractor<?>> serializerProvider,
            Provider<ViewDetails> handlerProvider,
            Provider<ViewManager> interceptorProvider) {
        this.serializerProvider = serializerProvider;
        this.handlerProvider = handlerProvider;
        this.interceptorProvider = interceptorProvider;
    }

    /**
     * Does the same as the constructor, as a static entry point that takes the parameters in the
     * same order.
     */
    public static ControllerFactory create(Provider<RouterInteractor<?>> serializerProvider,
            Provider<ViewDetails> handlerProvider,
            Provider<ViewManager> interceptorProvider) {
        return new ControllerFactory(serializerProvider, handlerProvider, interceptorProvider);
    }

    public static PollingLoginPresenter newInstance(RouterInteractor<?> serializer,
            ViewDetails handler, ViewManager interceptor) {
        return new PollingLoginPresenter(serializer, handler, interceptor);
    }

    /**
     * Providers are called in the order of the PollingLoginPresenter constructor's parameters.
     */
    @Override
    public PollingLoginPresenter get() {
        return newInstance(serializerProvider.get(), handlerProvider.get(), interceptorProvider.get());
    }
}
