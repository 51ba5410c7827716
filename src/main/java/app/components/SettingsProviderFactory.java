/*
 * Dagger factory that wraps the ForceInformBuilder from its provider in a new ForceInformPlugin.
 */
package app.components;

import app.wiring.network2.ForceInformBuilder;
import javax.inject.Provider;

public final class SettingsProviderFactory implements dagger.internal.Factory<ForceInformPlugin> {
    public final Provider<ForceInformBuilder> builderProvider;

    public SettingsProviderFactory(Provider<ForceInformBuilder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SettingsProviderFactory create(Provider<ForceInformBuilder> builderProvider) {
        return new SettingsProviderFactory(builderProvider);
    }

    public static ForceInformPlugin newSettingsProvider(ForceInformBuilder builder) {
        // No null check is needed here, because a constructor call cannot yield null.
        return new ForceInformPlugin(builder);
    }

    @Override
    public ForceInformPlugin get() {
        // Each call fetches the builder again and constructs a separate ForceInformPlugin.
        return newSettingsProvider(builderProvider.get());
    }
}
