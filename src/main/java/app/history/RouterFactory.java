/*
 * Builds an OverviewCombinedScreen from an AuthenticationNodeLoader, a map from classes to
 * ViewHolderFactory, and a list of PluginPresenter. get() resolves the three providers and passes
 * the values through newInstance to the constructor.
 */
package app.history;

import app.flow.AuthenticationNodeLoader;

import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;

import java.util.List;
import java.util.Map;

public final class RouterFactory implements dagger.internal.Factory<OverviewCombinedScreen> {
    public final javax.inject.Provider<AuthenticationNodeLoader> client;
    public final javax.inject.Provider<List<PluginPresenter>> interceptors;
    /**
     * Maps a Class key to the ViewHolderFactory registered for it. Because of the wildcards, this
     * factory performs no type check on the entries.
     */
    public final javax.inject.Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers;

    /**
     * The constructor and create take handlers before interceptors, which is the reverse of the
     * field order. newInstance and get use this same order.
     */
    public RouterFactory(javax.inject.Provider<AuthenticationNodeLoader> client, javax.inject.Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers, javax.inject.Provider<List<PluginPresenter>> interceptors) {
        this.client = client;
        this.handlers = handlers;
        this.interceptors = interceptors;
    }

    public static RouterFactory create(javax.inject.Provider<AuthenticationNodeLoader> client, javax.inject.Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> handlers, javax.inject.Provider<List<PluginPresenter>> interceptors) {
        return new RouterFactory(client, handlers, interceptors);
    }

    public static OverviewCombinedScreen newInstance(AuthenticationNodeLoader client, Map<Class<?>, ViewHolderFactory<?, ?>> handlers, List<PluginPresenter> interceptors) {
        return new OverviewCombinedScreen(client, handlers, interceptors);
    }

    @Override
    public OverviewCombinedScreen get() {
        return newInstance(this.client.get(), this.handlers.get(), this.interceptors.get());
    }

}
