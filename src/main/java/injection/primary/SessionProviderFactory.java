package injection.primary;

import app.login.plugins.LoginMethodPlugin;

/**
 * Builds a ChangeEvent around a LoginMethodPluginBuilder; every get call constructs a new
 * ChangeEvent.
 */
public final class SessionProviderFactory implements a40.d_2<ChangeEvent> {
    public final f50.a_2<LoginMethodPlugin.LoginMethodPluginBuilder> provider;

    public SessionProviderFactory(f50.a_2<LoginMethodPlugin.LoginMethodPluginBuilder> provider) {
        this.provider = provider;
    }

    @Override
    public ChangeEvent get() {
        return newInstance(provider.get());
    }

    public static SessionProviderFactory create(f50.a_2<LoginMethodPlugin.LoginMethodPluginBuilder> provider) {
        return new SessionProviderFactory(provider);
    }

    /**
     * Lets callers that already hold a builder skip the provider.
     */
    public static ChangeEvent newInstance(LoginMethodPlugin.LoginMethodPluginBuilder loginMethodPluginBuilder) {
        return new ChangeEvent(loginMethodPluginBuilder);
    }
}
