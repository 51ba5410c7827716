package app.di.builders;

import dagger.internal.Factory;

/**
 * Only the factory is shared; get() and newInstance() still return a new PollingLoginRouter on every
 * call.
 */
public final class SingletonFactory
        implements Factory<PollingLoginRouter> {

    /**
     * The holder class defers creating INSTANCE until create() first loads it.
     */
    public static final class InstanceHolder {

        public static final SingletonFactory INSTANCE = new SingletonFactory();

        public static SingletonFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SingletonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static PollingLoginRouter newInstance() {
        return new PollingLoginRouter();
    }

    @Override
    public PollingLoginRouter get() {
        return newInstance();
    }
}
