/*
 * Dagger factory that builds the PfmOnboardingService from a Retrofit instance through
 * PfmOnboardingModule, resolving the Retrofit provider on each get call.
 */
package app.api.di;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import app.predefined.wiring.PfmOnboardingService;

import javax.inject.Provider;

public final class ApiServiceFactory implements dagger.internal.Factory<PfmOnboardingService> {
    public final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(retrofitProvider);
    }

    public static PfmOnboardingService newInstance(Retrofit retrofit) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null service.
        return Preconditions.checkNotNullFromProvides(PfmOnboardingModule.providePfmOnboardingService(retrofit));
    }

    @Override
    public PfmOnboardingService get() {
        return newInstance(retrofitProvider.get());
    }
}
