/*
 * Dagger factory that returns the ConfigValue from the SettingsModule singleton's
 * provideConfigValue, rejecting a null result with a NullPointerException. It has no dependencies,
 * so a single instance held in InstanceHolder is shared.
 */
package app.settings.di;

import dagger.internal.Preconditions;

import app.common.ConfigValue;

public final class ConfigValueFactory implements dagger.internal.Factory<ConfigValue> {
    public static ConfigValueFactory create() {
        return InstanceHolder.getInstance();
    }

    public static ConfigValue newInstance() {
        return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideConfigValue());
    }

    @Override
    public ConfigValue get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        public static final ConfigValueFactory INSTANCE = new ConfigValueFactory();

        public static ConfigValueFactory getInstance() {
            return INSTANCE;
        }
    }
}
