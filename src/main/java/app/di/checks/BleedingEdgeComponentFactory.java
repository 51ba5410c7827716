/*
 * Dagger factory for BleedingEdgeComponent. Each get reads a fresh PreferenceComponent.Builder
 * from the provider and wraps it in a new component through of, so nothing is cached. Callers that
 * already hold a builder can call of directly.
 */
package app.di.checks;

import app.dispatch.factory.PreferenceComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BleedingEdgeComponentFactory implements Factory<BleedingEdgeComponent> {
    public final Provider<PreferenceComponent.Builder> provider;

    public BleedingEdgeComponentFactory(Provider<PreferenceComponent.Builder> provider) {
        this.provider = provider;
    }

    public static BleedingEdgeComponentFactory create(Provider<PreferenceComponent.Builder> provider) {
        return new BleedingEdgeComponentFactory(provider);
    }

    public static BleedingEdgeComponent of(PreferenceComponent.Builder builder) {
        return new BleedingEdgeComponent(builder);
    }

    @Override
    public BleedingEdgeComponent get() {
        return of(this.provider.get());
    }
}
