/*
 * Produces OnboardingErrorNodeBuilder objects by wrapping a StoreComponent.Builder from one
 * provider; create stores the provider, and get resolves it on each call.
 */
package app.wiring.cache;

import dagger.internal.Factory;

import app.inject.onboarding.StoreComponent;

import javax.inject.Provider;

public final class StoreFactory implements Factory<OnboardingErrorNodeBuilder> {
    public final Provider<StoreComponent.Builder> source;

    public StoreFactory(Provider<StoreComponent.Builder> source) {
        this.source = source;
    }

    public static StoreFactory create(Provider<StoreComponent.Builder> source2) {
        return new StoreFactory(source2);
    }

    /**
     * Builds from a component builder already in hand, skipping the provider.
     */
    public static OnboardingErrorNodeBuilder newInstance(StoreComponent.Builder source) {
        return new OnboardingErrorNodeBuilder(source);
    }

    @Override
    public OnboardingErrorNodeBuilder get() {
        return newInstance(this.source.get());
    }
}
