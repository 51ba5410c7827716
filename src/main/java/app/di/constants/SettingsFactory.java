/*
 * Exposes the Priority held by NavigationLoadingConfig.INSTANCE for injection, through one shared
 * stateless factory object.
 */
package app.di.constants;

import dagger.internal.Preconditions;

import app.common.Priority;

public final class SettingsFactory implements dagger.internal.Factory<Priority> {

    public static final class SettingsFactoryHolder {

        /**
         * Holder idiom: the instance is built when SettingsFactoryHolder is first initialized, on
         * the first create call, and every create call returns that same object.
         */
        public static final SettingsFactory instance = new SettingsFactory();

        public static SettingsFactory getInstance() {
            return instance;
        }
    }

    public static SettingsFactory create() {
        return SettingsFactoryHolder.getInstance();
    }

    public static Priority provideSettings() {
        return Preconditions.checkNotNullFromProvides(NavigationLoadingConfig.INSTANCE.getPriority());
    }

    @Override
    public Priority get() {
        // Reads getPriority on every call, so nothing is cached here.
        return provideSettings();
    }
}
