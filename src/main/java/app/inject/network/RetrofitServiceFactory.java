/*
 * Dagger factory that obtains a ServiceOrderingApi by passing the Retrofit instance from its
 * provider to ServiceFactory.createService, resolving the provider on every get().
 */
package app.inject.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import app.di.providers3.ServiceOrderingApi;

import javax.inject.Provider;

public final class RetrofitServiceFactory implements Factory<ServiceOrderingApi> {
    public final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ServiceOrderingApi get() {
        return provideInstance(this.retrofitProvider.get());
    }

    public static ServiceOrderingApi provideInstance(Retrofit retrofit) {
        // With no import, ServiceFactory resolves within this package, not to the app.inject.base
        // class of that name, which has no createService. A null result throws.
        return Preconditions.checkNotNullFromProvides(ServiceFactory.createService(retrofit));
    }

    public static RetrofitServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitServiceFactory(retrofitProvider);
    }
}
