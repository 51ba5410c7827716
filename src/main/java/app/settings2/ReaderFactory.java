/*
 * Supplies OnboardingLoadingViewImpl instances. Each is constructed with the o_2<Unit> value
 * returned by the provider, which newInstance receives as backClicks.
 */
package app.settings2;

import b40.o_2;

import kotlin.Unit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderFactory implements Factory<OnboardingLoadingViewImpl> {
    public final Provider<o_2<Unit>> provider;

    public ReaderFactory(Provider<o_2<Unit>> provider) {
        this.provider = provider;
    }

    public static ReaderFactory create(Provider<o_2<Unit>> provider) {
        return new ReaderFactory(provider);
    }

    public static OnboardingLoadingViewImpl newInstance(o_2<Unit> backClicks) {
        return new OnboardingLoadingViewImpl(backClicks);
    }

    /**
     * The provider is asked again on every call, and a new view is built each time rather than
     * reused.
     */
    @Override
    public OnboardingLoadingViewImpl get() {
        return newInstance(this.provider.get());
    }
}
