/*
 * Supplies AccountPreferencesComponent instances to Dagger by pulling an
 * AccountPreferencesFeatureBuilder from the held Provider and passing it to the component's
 * constructor. newInstance skips the Provider, so callers that already hold a builder can
 * construct directly.
 */
package account.preferences;

import dagger.internal.Factory;
import app.preferences2.AccountPreferencesFeature;
import javax.inject.Provider;

public final class AccountPreferencesComponentFactory implements Factory<AccountPreferencesComponent> {
    public final Provider<AccountPreferencesFeature.AccountPreferencesFeatureBuilder> provider;

    public AccountPreferencesComponentFactory(Provider<AccountPreferencesFeature.AccountPreferencesFeatureBuilder> provider) {
        this.provider = provider;
    }

    public static AccountPreferencesComponentFactory create(Provider<AccountPreferencesFeature.AccountPreferencesFeatureBuilder> provider) {
        return new AccountPreferencesComponentFactory(provider);
    }

    public static AccountPreferencesComponent newInstance(AccountPreferencesFeature.AccountPreferencesFeatureBuilder accountPreferencesFeatureBuilder) {
        return new AccountPreferencesComponent(accountPreferencesFeatureBuilder);
    }

    @Override
    public AccountPreferencesComponent get() {
        // Each call asks the Provider again, so whether components share a builder depends only on
        // what that Provider returns.
        return newInstance(this.provider.get());
    }
}
