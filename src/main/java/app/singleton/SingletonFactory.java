/*
 * Dagger factory for BiometricLoginRelay. One shared factory object lives in InstanceHolder and is
 * returned by create, but get() still constructs a new relay on each call.
 */
package app.singleton;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<BiometricLoginRelay>
{
    /**
     * The nested holder class is initialized on first access, so INSTANCE is created lazily.
     */
    public static final class InstanceHolder
    {
        public static final SingletonFactory INSTANCE = new SingletonFactory();

        public static SingletonFactory instance()
        {
            return INSTANCE;
        }
    }

    public static SingletonFactory create()
    {
        return InstanceHolder.instance();
    }

    @Override
    public BiometricLoginRelay get()
    {
        return newInstance();
    }

    public static BiometricLoginRelay newInstance()
    {
        return new BiometricLoginRelay();
    }
}
