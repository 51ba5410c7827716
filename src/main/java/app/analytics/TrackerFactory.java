/*
 * Supplies ComponentProvider instances by passing the CoreFeature.Builder from the provider to
 * newInstance.
 */
package app.analytics;

import core.CoreFeature;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<ComponentProvider> {
    public final Provider<CoreFeature.Builder> provider;

    public TrackerFactory(Provider<CoreFeature.Builder> provider) {
        this.provider = provider;
    }

    public static TrackerFactory create(Provider<CoreFeature.Builder> provider) {
        return new TrackerFactory(provider);
    }

    public static ComponentProvider newInstance(CoreFeature.Builder builder) {
        return new ComponentProvider(builder);
    }

    /**
     * Calls the provider anew each time, so each call receives whatever builder that provider
     * returns at that moment. The ComponentProvider it returns is always a new one.
     */
    @Override
    public ComponentProvider get() {
        return newInstance(this.provider.get());
    }
}
