package account.preferences;

import a40.d_2;
import app.accountpreferences.Dismissible;
import f50.a_2;

/**
 * Each get() produces a new presenter holding the Dismissible returned by the provider at that
 * moment.
 */
public final class AccountPreferencesAccessPresenterFactory implements d_2<AccountPreferencesAccessPresenter> {
    public final a_2<Dismissible> provider;

    public AccountPreferencesAccessPresenterFactory(a_2<Dismissible> provider) {
        this.provider = provider;
    }

    public static AccountPreferencesAccessPresenterFactory create(a_2<Dismissible> provider) {
        return new AccountPreferencesAccessPresenterFactory(provider);
    }

    public static AccountPreferencesAccessPresenter newInstance(Dismissible dismissible) {
        return new AccountPreferencesAccessPresenter(dismissible);
    }

    @Override
    public AccountPreferencesAccessPresenter get() {
        return newInstance(this.provider.get());
    }
}
