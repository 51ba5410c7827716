/*
 * Dagger factory for LoginStateHolder that needs no inputs: callers share one factory instance,
 * and each get() builds a new LoginStateHolder.
 */
package app.authentication;

import dagger.internal.Factory;

public final class SettingsQueryFactory implements Factory<LoginStateHolder> {

    public static final class InstanceHolder {
        /**
         * The JVM initializes this once, when InstanceHolder is first used, so every getInstance
         * call returns the same object.
         */
        public static final SettingsQueryFactory INSTANCE = new SettingsQueryFactory();

        public static SettingsQueryFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SettingsQueryFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static LoginStateHolder newInstance() {
        return new LoginStateHolder();
    }

    @Override
    public LoginStateHolder get() {
        return newInstance();
    }
}
