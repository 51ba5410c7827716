/*
 * Builds the CustomerApi from Retrofit: get() fetches Retrofit from the provider on each call and
 * passes it to CustomerApiModule.createCustomerApi, throwing NullPointerException if the result is
 * null.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import customer.CustomerApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpServiceFactory implements Factory<CustomerApi> {
    public final Provider<Retrofit> retrofitProvider;

    public HttpServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static HttpServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new HttpServiceFactory(retrofitProvider);
    }

    /**
     * Static form serves callers that already hold a Retrofit; no instance state is involved.
     */
    public static CustomerApi provideHttpService(Retrofit retrofit) {
        return Preconditions.checkNotNull(CustomerApiModule.createCustomerApi(retrofit));
    }

    @Override
    public CustomerApi get() {
        return provideHttpService(this.retrofitProvider.get());
    }
}
