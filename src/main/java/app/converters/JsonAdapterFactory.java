/*
 * Dagger factory that turns an AccountIbankPreferencesBuilder into PluginMetadata through
 * AccountPreferencesFactoryKt.createAccountPreferencesFeature.
 */
package app.converters;

import dagger.internal.Preconditions;

import account.ibank.preferences.AccountIbankPreferencesBuilder;
import app.listplugin.PluginMetadata;
import javax.inject.Provider;

public final class JsonAdapterFactory implements dagger.internal.Factory<PluginMetadata> {
    public final Provider<AccountIbankPreferencesBuilder> builderProvider;

    public JsonAdapterFactory(Provider<AccountIbankPreferencesBuilder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static JsonAdapterFactory create(Provider<AccountIbankPreferencesBuilder> builderProvider) {
        return new JsonAdapterFactory(builderProvider);
    }

    public static PluginMetadata provideJsonAdapter(AccountIbankPreferencesBuilder builder) {
        // checkNotNullFromProvides throws NullPointerException when the feature function returns
        // null, so callers of provideJsonAdapter always receive a non-null value.
        return Preconditions.checkNotNullFromProvides(AccountPreferencesFactoryKt.createAccountPreferencesFeature(builder));
    }

    @Override
    public PluginMetadata get() {
        // The builder is fetched from its provider on every call and passed straight to the static
        // method.
        return provideJsonAdapter(builderProvider.get());
    }
}
