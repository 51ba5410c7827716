/*
 * Supplies AccountIbankPreferencesBuilder instances: get() takes an OverviewComponentBuilder from
 * the stored provider on each call and passes it to the static of(). Callers that already hold a
 * builder can call of() directly.
 */
package account.ibank.preferences;

import app.converters.OverviewComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountIbankPreferencesBuilderFactory implements Factory<AccountIbankPreferencesBuilder> {
    /**
     * Read only inside get(), never at construction, so a builder is fetched each time a
     * preferences builder is requested.
     */
    public final Provider<OverviewComponent.OverviewComponentBuilder> provider;

    public AccountIbankPreferencesBuilderFactory(Provider<OverviewComponent.OverviewComponentBuilder> provider) {
        this.provider = provider;
    }

    public static AccountIbankPreferencesBuilderFactory create(Provider<OverviewComponent.OverviewComponentBuilder> provider) {
        return new AccountIbankPreferencesBuilderFactory(provider);
    }

    public static AccountIbankPreferencesBuilder of(OverviewComponent.OverviewComponentBuilder overviewComponentBuilder) {
        return new AccountIbankPreferencesBuilder(overviewComponentBuilder);
    }

    @Override
    public AccountIbankPreferencesBuilder get() {
        return of(this.provider.get());
    }
}
