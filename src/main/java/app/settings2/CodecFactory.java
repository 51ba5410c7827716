package app.settings2;

import app.factory.onboarding.OnboardingModule;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OnboardingLoadingPresenter from the OnboardingModule returned by the provider.
 */
public final class CodecFactory implements Factory<OnboardingLoadingPresenter> {
    public final Provider<OnboardingModule> provider;

    public CodecFactory(Provider<OnboardingModule> provider) {
        this.provider = provider;
    }

    public static CodecFactory create(Provider<OnboardingModule> provider) {
        return new CodecFactory(provider);
    }

    public static OnboardingLoadingPresenter newInstance(OnboardingModule module) {
        return new OnboardingLoadingPresenter(module);
    }

    @Override
    public OnboardingLoadingPresenter get() {
        // Each call creates a fresh presenter; only the module may be shared.
        return newInstance(this.provider.get());
    }
}
