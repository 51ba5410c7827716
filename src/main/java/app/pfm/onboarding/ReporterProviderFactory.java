package app.pfm.onboarding;

/**
 * Builds a PfmOnboardingScreen around an observable; each get call creates a new screen.
 */
public final class ReporterProviderFactory implements a40.d_2<PfmOnboardingScreen> {
    public final f50.a_2<b40.o_2<kotlin.Unit>> provider;

    public ReporterProviderFactory(f50.a_2<b40.o_2<kotlin.Unit>> provider) {
        this.provider = provider;
    }

    @Override
    public PfmOnboardingScreen get() {
        return newInstance(provider.get());
    }

    public static ReporterProviderFactory create(f50.a_2<b40.o_2<kotlin.Unit>> provider) {
        return new ReporterProviderFactory(provider);
    }

    public static PfmOnboardingScreen newInstance(b40.o_2<kotlin.Unit> observable) {
        return new PfmOnboardingScreen(observable);
    }
}
