/*
 * Supplies PfmOnboardingNodeBuilder objects to Dagger, each built around an ApiComponent.Builder
 * taken from the single held provider at the moment get is called.
 */
package app.pfm.onboarding;

import app.api.di.ApiComponent;

public final class LoggerProviderFactory implements dagger.internal.Factory<PfmOnboardingNodeBuilder> {
    public final javax.inject.Provider<ApiComponent.Builder> provider;

    public LoggerProviderFactory(javax.inject.Provider<ApiComponent.Builder> provider) {
        this.provider = provider;
    }

    @Override
    public PfmOnboardingNodeBuilder get() {
        return newInstance(provider.get());
    }

    public static LoggerProviderFactory create(javax.inject.Provider<ApiComponent.Builder> provider) {
        return new LoggerProviderFactory(provider);
    }

    /**
     * Usable without a provider when an ApiComponent.Builder is already in hand.
     */
    public static PfmOnboardingNodeBuilder newInstance(ApiComponent.Builder builder) {
        return new PfmOnboardingNodeBuilder(builder);
    }
}
