/*
 * Supplies ChangeEvent instances to Dagger, built from a
 * LoginMethodPlugin.LoginMethodPluginBuilder that get resolves from the held provider and
 * newInstance passes to the constructor.
 */
package injection.primary;

import app.login.plugins.LoginMethodPlugin;

public final class SessionProviderFactory implements dagger.internal.Factory<ChangeEvent> {
    public final javax.inject.Provider<LoginMethodPlugin.LoginMethodPluginBuilder> provider;

    public SessionProviderFactory(javax.inject.Provider<LoginMethodPlugin.LoginMethodPluginBuilder> provider) {
        this.provider = provider;
    }

    @Override
    public ChangeEvent get() {
        // Each call requests a LoginMethodPluginBuilder from the provider anew and returns a new
        // ChangeEvent.
        return newInstance(provider.get());
    }

    public static SessionProviderFactory create(javax.inject.Provider<LoginMethodPlugin.LoginMethodPluginBuilder> provider) {
        return new SessionProviderFactory(provider);
    }

    public static ChangeEvent newInstance(LoginMethodPlugin.LoginMethodPluginBuilder loginMethodPluginBuilder) {
        return new ChangeEvent(loginMethodPluginBuilder);
    }
}
