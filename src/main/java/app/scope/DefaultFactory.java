/*
 * Supplies SignInActionHandler to Dagger without dependencies. create returns one shared factory
 * held in SingletonHolder, while each get() still builds a new handler.
 */
package app.scope;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<SignInActionHandler> {
    public static DefaultFactory create() {
        return SingletonHolder.getInstance();
    }

    public static SignInActionHandler provide() {
        return new SignInActionHandler();
    }

    @Override
    public SignInActionHandler get() {
        return provide();
    }

    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, so JVM class initialization yields a
         * single instance.
         */
        public static final DefaultFactory INSTANCE = new DefaultFactory();

        public static DefaultFactory getInstance() {
            return INSTANCE;
        }
    }
}
