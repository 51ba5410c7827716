/*
 * Supplies SimplePresenter instances that need no dependencies. One shared ConfigFactory sits in
 * the nested holder and is returned by getInstance, while get() builds a new presenter via
 * newInstance on each call.
 */
package simpleScreen;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<SimplePresenter> {
    public static final class ConfigHolder {
        public static final ConfigFactory INSTANCE = new ConfigFactory();

        public static ConfigFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigFactory getInstance() {
        return ConfigHolder.getInstance();
    }

    public static SimplePresenter newInstance() {
        return new SimplePresenter();
    }

    @Override
    public SimplePresenter get() {
        return newInstance();
    }
}
