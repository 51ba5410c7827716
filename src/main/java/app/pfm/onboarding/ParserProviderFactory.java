package app.pfm.onboarding;

import app.overview.pfm.ProgressView;

/**
 * Builds a PfmOnboardingPresenter around a ProgressView, asking the provider once per get call.
 */
public final class ParserProviderFactory implements a40.d_2<PfmOnboardingPresenter> {
    public final f50.a_2<ProgressView> provider;

    public ParserProviderFactory(f50.a_2<ProgressView> provider) {
        this.provider = provider;
    }

    @Override
    public PfmOnboardingPresenter get() {
        return newInstance(provider.get());
    }

    public static ParserProviderFactory create(f50.a_2<ProgressView> provider) {
        return new ParserProviderFactory(provider);
    }

    public static PfmOnboardingPresenter newInstance(ProgressView progressView) {
        return new PfmOnboardingPresenter(progressView);
    }
}
