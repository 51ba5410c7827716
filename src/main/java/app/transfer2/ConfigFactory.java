/*
 * Builds a TransferScreen from an AuthenticationNodeLoader, a debug flag, a map from Class keys to
 * ViewHolderFactory instances and a list of PluginPresenter objects. The providers are stored at
 * construction and resolved again on each get(). get() passes the values through newInstance to
 * the TransferScreen constructor in the same order.
 */
package app.transfer2;

import app.flow.AuthenticationNodeLoader;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import dagger.internal.Factory;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<TransferScreen> {
    public final Provider<AuthenticationNodeLoader> client;

    /**
     * Held boxed because Provider needs an object type. get() unboxes it with booleanValue(), so a
     * provider that returns null makes get() throw a NullPointerException.
     */
    public final Provider<Boolean> debugMode;

    public final Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers;

    public final Provider<List<PluginPresenter>> interceptors;

    public ConfigFactory(Provider<AuthenticationNodeLoader> client, Provider<Boolean> debugMode,
            Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers,
            Provider<List<PluginPresenter>> interceptors) {
        this.client = client;
        this.debugMode = debugMode;
        this.handlers = handlers;
        this.interceptors = interceptors;
    }

    @Override
    public TransferScreen get() {
        return newInstance(
                client.get(),
                debugMode.get().booleanValue(),
                handlers.get(),
                interceptors.get());
    }

    public static ConfigFactory create(Provider<AuthenticationNodeLoader> client,
            Provider<Boolean> debugMode, Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers,
            Provider<List<PluginPresenter>> interceptors) {
        return new ConfigFactory(client, debugMode, handlers, interceptors);
    }

    /**
     * Takes the flag as a primitive boolean, so a direct caller of this method cannot pass null
     * for it.
     */
    public static TransferScreen newInstance(AuthenticationNodeLoader client, boolean debugMode,
            Map<Class<?>, ViewHolderFactory<?, ?>> handlers, List<PluginPresenter> interceptors) {
        return new TransferScreen(client, debugMode, handlers, interceptors);
    }
}
