package account.preferences;

import a40.d_2;
import app.preferences2.AccountPreferencesFeature;
import f50.a_2;

/**
 * Every get() asks the provider for a feature builder and constructs a new
 * AccountPreferencesComponent around it.
 */
public final class AccountPreferencesComponentFactory implements d_2<AccountPreferencesComponent> {
    public final a_2<AccountPreferencesFeature.AccountPreferencesFeatureBuilder> provider;

    public AccountPreferencesComponentFactory(a_2<AccountPreferencesFeature.AccountPreferencesFeatureBuilder> provider) {
        this.provider = provider;
    }

    public static AccountPreferencesComponentFactory create(a_2<AccountPreferencesFeature.AccountPreferencesFeatureBuilder> provider) {
        return new AccountPreferencesComponentFactory(provider);
    }

    /**
     * Constructs the component directly, without a provider.
     */
    public static AccountPreferencesComponent newInstance(AccountPreferencesFeature.AccountPreferencesFeatureBuilder accountPreferencesFeatureBuilder) {
        return new AccountPreferencesComponent(accountPreferencesFeatureBuilder);
    }

    @Override
    public AccountPreferencesComponent get() {
        return newInstance(this.provider.get());
    }
}
