/*
 * Builds the WalletLogApi from Retrofit: get() fetches Retrofit from the provider on each call and
 * passes it to WalletLogApiModule.createWalletLogApi, throwing NullPointerException if that
 * returns null.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.wallet3.WalletLogApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<WalletLogApi> {
    public final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(retrofitProvider);
    }

    /**
     * Static form serves callers that already hold a Retrofit; this class caches nothing.
     */
    public static WalletLogApi provideApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(WalletLogApiModule.createWalletLogApi(retrofit));
    }

    @Override
    public WalletLogApi get() {
        return provideApi(this.retrofitProvider.get());
    }
}
