/*
 * Exposes NavigationLoadingConfig.INSTANCE's key string for injection, through one shared
 * stateless factory.
 */
package app.di.constants;

import dagger.internal.Preconditions;

public final class StringFactory implements dagger.internal.Factory<String> {

    public static final class StringFactoryHolder {

        /**
         * Built once when the holder class is first initialized, and shared by every create call.
         */
        public static final StringFactory instance = new StringFactory();

        public static StringFactory getInstance() {
            return instance;
        }
    }

    public static StringFactory create() {
        return StringFactoryHolder.getInstance();
    }

    public static String provideString() {
        // A null key causes NullPointerException here rather than at the injection site.
        return Preconditions.checkNotNullFromProvides(NavigationLoadingConfig.INSTANCE.getKey());
    }

    @Override
    public String get() {
        return provideString();
    }
}
