/*
 * Supplies OnboardingLoadingPresenter instances through Dagger's Factory interface, creating a new
 * presenter on every get call.
 */
package app.settings2;

import app.factory.onboarding.OnboardingLoadingInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OnboardingLoadingPresenter from the OnboardingLoadingInteractor returned by the provider.
 */
public final class CodecFactory implements Factory<OnboardingLoadingPresenter> {
    public final Provider<OnboardingLoadingInteractor> provider;

    public CodecFactory(Provider<OnboardingLoadingInteractor> provider) {
        this.provider = provider;
    }

    public static CodecFactory create(Provider<OnboardingLoadingInteractor> provider) {
        return new CodecFactory(provider);
    }

    /**
     * The parameter is named module, but it receives the onboarding loading interactor. Get passes
     * the provider's current value here, and code outside injection can call this method directly.
     */
    public static OnboardingLoadingPresenter newInstance(OnboardingLoadingInteractor module) {
        return new OnboardingLoadingPresenter(module);
    }

    @Override
    public OnboardingLoadingPresenter get() {
        return newInstance(this.provider.get());
    }
}
