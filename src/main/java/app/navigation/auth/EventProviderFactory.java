package app.navigation.auth;

import app.settings.di.SettingsComponent;

/**
 * Wraps a SettingsComponent.Builder in a new AuthenticatedNavigationNodeBuilder on every get call.
 */
public final class EventProviderFactory implements a40.d_2<AuthenticatedNavigationNodeBuilder> {
    public final f50.a_2<SettingsComponent.Builder> provider;

    public EventProviderFactory(f50.a_2<SettingsComponent.Builder> provider) {
        this.provider = provider;
    }

    @Override
    public AuthenticatedNavigationNodeBuilder get() {
        return newInstance(provider.get());
    }

    public static EventProviderFactory create(f50.a_2<SettingsComponent.Builder> provider) {
        return new EventProviderFactory(provider);
    }

    /**
     * Lets callers that already hold a builder skip the provider.
     */
    public static AuthenticatedNavigationNodeBuilder newInstance(SettingsComponent.Builder builder) {
        return new AuthenticatedNavigationNodeBuilder(builder);
    }
}
