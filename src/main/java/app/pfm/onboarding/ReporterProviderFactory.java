/*
 * Creates PfmOnboardingScreen instances for Dagger from a provider of b40.o_2<kotlin.Unit>. get
 * resolves that provider on each call and passes the result to the screen's constructor through
 * newInstance.
 */
package app.pfm.onboarding;

public final class ReporterProviderFactory implements dagger.internal.Factory<PfmOnboardingScreen> {
    public final javax.inject.Provider<b40.o_2<kotlin.Unit>> provider;

    public ReporterProviderFactory(javax.inject.Provider<b40.o_2<kotlin.Unit>> provider) {
        this.provider = provider;
    }

    @Override
    public PfmOnboardingScreen get() {
        return newInstance(provider.get());
    }

    public static ReporterProviderFactory create(javax.inject.Provider<b40.o_2<kotlin.Unit>> provider) {
        return new ReporterProviderFactory(provider);
    }

    /**
     * Direct construction path that takes an already resolved value instead of a provider.
     */
    public static PfmOnboardingScreen newInstance(b40.o_2<kotlin.Unit> observable) {
        return new PfmOnboardingScreen(observable);
    }
}
