/*
 * Produces PfmOnboardingPresenter objects for Dagger, each constructed around a ProgressView
 * resolved from the single held provider.
 */
package app.pfm.onboarding;

import app.overview.pfm.ProgressView;

public final class ParserProviderFactory implements dagger.internal.Factory<PfmOnboardingPresenter> {
    public final javax.inject.Provider<ProgressView> provider;

    public ParserProviderFactory(javax.inject.Provider<ProgressView> provider) {
        this.provider = provider;
    }

    @Override
    public PfmOnboardingPresenter get() {
        // The ProgressView is fetched on every call, so each presenter gets whatever instance the
        // provider hands out at that time.
        return newInstance(provider.get());
    }

    public static ParserProviderFactory create(javax.inject.Provider<ProgressView> provider) {
        return new ParserProviderFactory(provider);
    }

    public static PfmOnboardingPresenter newInstance(ProgressView progressView) {
        return new PfmOnboardingPresenter(progressView);
    }
}
