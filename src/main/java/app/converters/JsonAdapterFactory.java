package app.converters;

import a40.h_2;

import account.ibank.preferences.AccountIbankPreferencesBuilder;
import app.listplugin.PluginMetadata;
import f50.a_2;

/**
 * Turns an AccountIbankPreferencesBuilder into PluginMetadata through
 * createAccountPreferencesFeature.
 */
public final class JsonAdapterFactory implements a40.d_2<PluginMetadata> {
    public final a_2<AccountIbankPreferencesBuilder> builderProvider;

    public JsonAdapterFactory(a_2<AccountIbankPreferencesBuilder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static JsonAdapterFactory create(a_2<AccountIbankPreferencesBuilder> builderProvider) {
        return new JsonAdapterFactory(builderProvider);
    }

    public static PluginMetadata provideJsonAdapter(AccountIbankPreferencesBuilder builder) {
        return h_2.d(AccountPreferencesFactoryKt.createAccountPreferencesFeature(builder));
    }

    /**
     * The builder provider is read again on every call, and no earlier result is kept.
     */
    @Override
    public PluginMetadata get() {
        return provideJsonAdapter(builderProvider.get());
    }
}
