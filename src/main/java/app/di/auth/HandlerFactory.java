/*
 * Hands out a new QrCodeGenerator on every get(), through one shared factory object that itself
 * holds no state.
 */
package app.di.auth;

import dagger.internal.Factory;

public final class HandlerFactory implements Factory<QrCodeGenerator> {

    /**
     * The nested holder delays creating INSTANCE until getInstance() first touches it, relying on
     * the JVM initializing a class only once.
     */
    public static final class SingletonHolder {
        public static final HandlerFactory INSTANCE = new HandlerFactory();

        public static HandlerFactory getInstance() {
            return INSTANCE;
        }
    }

    public static HandlerFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static QrCodeGenerator newInstance() {
        return new QrCodeGenerator();
    }

    @Override
    public QrCodeGenerator get() {
        return newInstance();
    }
}
