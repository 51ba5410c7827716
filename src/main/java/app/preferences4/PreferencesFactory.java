/*
 * Supplies SimpleNodeComponent instances that wrap a PreferencesComponent.Builder taken from the
 * injected provider. get() delegates construction to newInstance.
 */
package app.preferences4;

import preferences.PreferencesComponent;

public final class PreferencesFactory implements dagger.internal.Factory<SimpleNodeComponent> {
    public final javax.inject.Provider<PreferencesComponent.Builder> builderProvider;

    public PreferencesFactory(javax.inject.Provider<PreferencesComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static PreferencesFactory create(javax.inject.Provider<PreferencesComponent.Builder> builderProvider) {
        return new PreferencesFactory(builderProvider);
    }

    public static SimpleNodeComponent newInstance(PreferencesComponent.Builder builder) {
        return new SimpleNodeComponent(builder);
    }

    @Override
    public SimpleNodeComponent get() {
        // A new SimpleNodeComponent is made on every call, around whatever builder the provider
        // returns at that time.
        return newInstance(this.builderProvider.get());
    }

}
