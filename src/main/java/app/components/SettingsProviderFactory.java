package app.components;

import app.wiring.network2.ForceInformBuilder;
import f50.a_2;

/**
 * Each get() reads the builder and wraps it in a new ForceInformPlugin; no instance is kept
 * between calls.
 */
public final class SettingsProviderFactory implements a40.d_2<ForceInformPlugin> {
    public final a_2<ForceInformBuilder> builderProvider;

    public SettingsProviderFactory(a_2<ForceInformBuilder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SettingsProviderFactory create(a_2<ForceInformBuilder> builderProvider) {
        return new SettingsProviderFactory(builderProvider);
    }

    public static ForceInformPlugin newSettingsProvider(ForceInformBuilder builder) {
        return new ForceInformPlugin(builder);
    }

    @Override
    public ForceInformPlugin get() {
        return newSettingsProvider(builderProvider.get());
    }
}
