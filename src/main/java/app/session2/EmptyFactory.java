/*
 * Supplies SessionRelay objects, which need no dependencies: get delegates to newInstance and
 * creates a fresh relay on each call, while getInstance hands out one shared factory held in
 * EmptyFactoryHolder.
 */
package app.session2;

import dagger.internal.Factory;

public final class EmptyFactory implements Factory<SessionRelay> {
    public EmptyFactory() {      }

    public static EmptyFactory getInstance() {
        return EmptyFactory.EmptyFactoryHolder.getInstance();
    }

    public static SessionRelay newInstance() {
        return new SessionRelay();
    }

    @Override
    public SessionRelay get() {
        return newInstance();
    }

    /**
     * INSTANCE is created only when this nested class is first initialized, on the first
     * getInstance call.
     */
    public static final class EmptyFactoryHolder {
        public static final EmptyFactory INSTANCE = new EmptyFactory();

        public static EmptyFactory getInstance() {
            return INSTANCE;
        }
    }
}
