package app.di.checks;

import app.dispatch.factory.PreferenceComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ObdeLinComponent on each get() call from the PreferenceComponent.Builder the
 * provider returns; nothing is cached between calls.
 */
public final class ObdeLinComponentFactory implements Factory<ObdeLinComponent> {
    public final Provider<PreferenceComponent.Builder> provider;

    public ObdeLinComponentFactory(Provider<PreferenceComponent.Builder> provider) {
        this.provider = provider;
    }

    public static ObdeLinComponentFactory create(Provider<PreferenceComponent.Builder> provider) {
        return new ObdeLinComponentFactory(provider);
    }

    public static ObdeLinComponent of(PreferenceComponent.Builder builder) {
        return new ObdeLinComponent(builder);
    }

    @Override
    public ObdeLinComponent get() {
        return of(this.provider.get());
    }
}
