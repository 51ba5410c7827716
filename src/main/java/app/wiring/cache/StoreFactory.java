package app.wiring.cache;

import a40.d_2;

import app.inject.onboarding.StoreComponent;

import f50.a_2;

public final class StoreFactory implements d_2<OnboardingErrorNodeBuilder> {
    public final a_2<StoreComponent.Builder> source;

    public StoreFactory(a_2<StoreComponent.Builder> source) {
        this.source = source;
    }

    public static StoreFactory create(a_2<StoreComponent.Builder> source2) {
        return new StoreFactory(source2);
    }

    /**
     * Static path for callers that already hold a builder. get() routes through it, so both paths
     * build the same way.
     */
    public static OnboardingErrorNodeBuilder newInstance(StoreComponent.Builder source) {
        return new OnboardingErrorNodeBuilder(source);
    }

    @Override
    public OnboardingErrorNodeBuilder get() {
        return newInstance(this.source.get());
    }
}
