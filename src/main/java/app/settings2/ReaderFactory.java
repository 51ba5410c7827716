package app.settings2;

import b40.o_2;

import g50.r_2;

import a40.Factory;

import f50.Provider;

/**
 * Builds an OnboardingLoadingViewImpl from a fresh provider lookup each time.
 */
public final class ReaderFactory implements Factory<OnboardingLoadingViewImpl> {
    public final Provider<o_2<r_2>> provider;

    public ReaderFactory(Provider<o_2<r_2>> provider) {
        this.provider = provider;
    }

    public static ReaderFactory create(Provider<o_2<r_2>> provider) {
        return new ReaderFactory(provider);
    }

    /**
     * The supplied value is passed to the view as backClicks.
     */
    public static OnboardingLoadingViewImpl newInstance(o_2<r_2> backClicks) {
        return new OnboardingLoadingViewImpl(backClicks);
    }

    @Override
    public OnboardingLoadingViewImpl get() {
        return newInstance(this.provider.get());
    }
}
