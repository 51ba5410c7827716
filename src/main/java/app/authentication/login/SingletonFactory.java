/*
 * Dagger factory with no dependencies. create() always hands back the one shared factory, while
 * each get() still builds a new UserIdHolder.
 */
package app.authentication.login;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<UserIdHolder> {
    public static SingletonFactory create() {
        return InstanceHolder.instance();
    }

    public static UserIdHolder newInstance() {
        return new UserIdHolder();
    }

    @Override
    public UserIdHolder get() {
        return newInstance();
    }

    /**
     * The nested holder's static INSTANCE is created once, when the JVM first initializes this
     * class.
     */
    public static final class InstanceHolder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();

        public static SingletonFactory instance() {
            return INSTANCE;
        }
    }
}
