/*
 * Creates AuthenticatedNavigationNodeBuilder instances for Dagger from a provider of
 * SettingsComponent.Builder: get resolves that builder, and newInstance passes it straight to the
 * constructor.
 */
package app.navigation.auth;

import app.settings.di.SettingsComponent;

public final class EventProviderFactory implements dagger.internal.Factory<AuthenticatedNavigationNodeBuilder> {
    public final javax.inject.Provider<SettingsComponent.Builder> provider;

    public EventProviderFactory(javax.inject.Provider<SettingsComponent.Builder> provider) {
        this.provider = provider;
    }

    @Override
    public AuthenticatedNavigationNodeBuilder get() {
        // Every call returns a new node builder with a freshly resolved SettingsComponent.Builder.
        return newInstance(provider.get());
    }

    public static EventProviderFactory create(javax.inject.Provider<SettingsComponent.Builder> provider) {
        return new EventProviderFactory(provider);
    }

    public static AuthenticatedNavigationNodeBuilder newInstance(SettingsComponent.Builder builder) {
        return new AuthenticatedNavigationNodeBuilder(builder);
    }
}
