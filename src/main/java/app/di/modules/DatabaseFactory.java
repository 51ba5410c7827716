/*
 * Builds WalletPreferencesRouter objects for Dagger from five providers. The constructor and
 * create() only store the providers. get() resolves each one on every call and forwards the
 * results to newInstance(), which hands them unchanged to the router constructor. So each call
 * yields a new router built from freshly provided arguments.
 */
package app.di.modules;

import dagger.internal.Factory;

import android.app.Application;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class DatabaseFactory
        implements Factory<WalletPreferencesRouter> {

    /**
     * The five provider fields follow the router constructor's parameter order: Application,
     * DeviceRepository, RouterInteractor, ViewDetails, ViewManager.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<DeviceRepository> preferencesProvider;
    public final Provider<RouterInteractor<?>> serializerProvider;
    public final Provider<ViewDetails> dispatcherProvider;
    public final Provider<ViewManager> interceptorProvider;

    public DatabaseFactory(Provider<Application> applicationProvider,
            Provider<DeviceRepository> preferencesProvider,
            Provider<RouterInteractor<?>> serializerProvider,
            Provider<ViewDetails> dispatcherProvider,
            Provider<ViewManager> interceptorProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.serializerProvider = serializerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static DatabaseFactory create(Provider<Application> applicationProvider,
            Provider<DeviceRepository> preferencesProvider,
            Provider<RouterInteractor<?>> serializerProvider,
            Provider<ViewDetails> dispatcherProvider,
            Provider<ViewManager> interceptorProvider) {
        return new DatabaseFactory(applicationProvider, preferencesProvider,
                serializerProvider, dispatcherProvider, interceptorProvider);
    }

    public static WalletPreferencesRouter newInstance(Application application, DeviceRepository preferences,
            RouterInteractor<?> serializer, ViewDetails dispatcher, ViewManager interceptor) {
        return new WalletPreferencesRouter(application, preferences, serializer, dispatcher, interceptor);
    }

    @Override
    public WalletPreferencesRouter get() {
        // Java evaluates the arguments left to right, so any side effect of one provider happens
        // before the next is asked. If one throws, the later providers are not queried and no
        // router is built.
        return newInstance(applicationProvider.get(), preferencesProvider.get(),
                serializerProvider.get(), dispatcherProvider.get(), interceptorProvider.get());
    }
}
