/*
 * Builds the StatementApi from Retrofit: get() fetches Retrofit from the provider on each call and
 * passes it to StatementApiModule.createStatementApi, throwing NullPointerException if that
 * returns null.
 */
package app.di.carrier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.database.mapping.StatementApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CarrierServiceFactory implements Factory<StatementApi> {
    public final Provider<Retrofit> retrofitProvider;

    public CarrierServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static CarrierServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new CarrierServiceFactory(retrofitProvider);
    }

    /**
     * Static form serves callers that already hold a Retrofit; no instance state is read here.
     */
    public static StatementApi provideCarrierApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(StatementApiModule.createStatementApi(retrofit));
    }

    @Override
    public StatementApi get() {
        return provideCarrierApi(this.retrofitProvider.get());
    }
}
