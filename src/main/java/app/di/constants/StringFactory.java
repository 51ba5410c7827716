package app.di.constants;

import a40.h_2;

public final class StringFactory implements a40.d_2<String> {

    /**
     * The holder keeps one shared instance of this field-less class, created on first access;
     * create() always returns it.
     */
    public static final class StringFactoryHolder {

        public static final StringFactory instance = new StringFactory();

        public static StringFactory getInstance() {
            return instance;
        }
    }

    public static StringFactory create() {
        return StringFactoryHolder.getInstance();
    }

    /**
     * Reads the key from NavigationLoadingConfig.INSTANCE on every call.
     */
    public static String provideString() {
        return h_2.d(NavigationLoadingConfig.INSTANCE.getKey());
    }

    @Override
    public String get() {
        return provideString();
    }
}
