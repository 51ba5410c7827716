package app.di.constants;

import a40.h_2;

import app.common.Priority;

public final class SettingsFactory implements a40.d_2<Priority> {

    /**
     * The holder keeps one shared instance of this field-less class, created on first access;
     * create() always returns it.
     */
    public static final class SettingsFactoryHolder {

        public static final SettingsFactory instance = new SettingsFactory();

        public static SettingsFactory getInstance() {
            return instance;
        }
    }

    public static SettingsFactory create() {
        return SettingsFactoryHolder.getInstance();
    }

    /**
     * The ViewRegistry comes from NavigationLoadingConfig.INSTANCE.getPriority() and is read again
     * on every call.
     */
    public static Priority provideSettings() {
        return h_2.d(NavigationLoadingConfig.INSTANCE.getPriority());
    }

    @Override
    public Priority get() {
        return provideSettings();
    }
}
