/*
 * Supplies OnboardingLoadingNodeBuilder instances, each wrapping the PresenterComponent.Builder
 * taken from the provider.
 */
package app.settings2;

import app.inject.interceptors.PresenterComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParserFactory implements Factory<OnboardingLoadingNodeBuilder> {
    public final Provider<PresenterComponent.Builder> provider;

    public ParserFactory(Provider<PresenterComponent.Builder> provider) {
        this.provider = provider;
    }

    public static ParserFactory create(Provider<PresenterComponent.Builder> provider) {
        return new ParserFactory(provider);
    }

    public static OnboardingLoadingNodeBuilder newInstance(PresenterComponent.Builder builder) {
        return new OnboardingLoadingNodeBuilder(builder);
    }

    /**
     * Each call requests a builder from the provider and constructs a new
     * OnboardingLoadingNodeBuilder through newInstance. The factory keeps no state beyond the
     * provider itself.
     */
    @Override
    public OnboardingLoadingNodeBuilder get() {
        return newInstance(this.provider.get());
    }
}
