/*
 * Supplies a new NoOpController on every get call. The factory itself takes no inputs, so
 * getInstance hands out one shared instance.
 */
package app.analytics;

import dagger.internal.Factory;

public final class ClockFactory implements Factory<NoOpController> {
    public static ClockFactory getInstance() {
        return SingletonHolder.instance();
    }

    public static NoOpController newInstance() {
        return new NoOpController();
    }

    @Override
    public NoOpController get() {
        return newInstance();
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialized.
     */
    public static final class SingletonHolder {
        public static final ClockFactory INSTANCE = new ClockFactory();

        public static ClockFactory instance() {
            return INSTANCE;
        }
    }
}
