/*
 * Dagger factory that obtains the CardApi from CardApiModule.provideCardApi, using the Retrofit
 * instance resolved on each get call. A null from the module becomes a NullPointerException in
 * newInstance.
 */
package app.network.di;

import dagger.internal.Preconditions;

import app.card2.CardApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitServiceFactory implements dagger.internal.Factory<CardApi> {
    public final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitServiceFactory(retrofitProvider);
    }

    public static CardApi newInstance(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(CardApiModule.provideCardApi(retrofit));
    }

    @Override
    public CardApi get() {
        return newInstance(retrofitProvider.get());
    }
}
