/*
 * Builds AccountIbankPreferencesPresenter from an AccountPreferencesView. create() wraps a
 * provider, and each get() asks that provider for a view and hands it to of(), which calls the
 * presenter's constructor.
 */
package account.ibank.preferences;

import app.account2.AccountPreferencesView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountIbankPreferencesPresenterFactory implements Factory<AccountIbankPreferencesPresenter> {
    public final Provider<AccountPreferencesView> provider;

    public AccountIbankPreferencesPresenterFactory(Provider<AccountPreferencesView> provider) {
        this.provider = provider;
    }

    public static AccountIbankPreferencesPresenterFactory create(Provider<AccountPreferencesView> provider) {
        return new AccountIbankPreferencesPresenterFactory(provider);
    }

    public static AccountIbankPreferencesPresenter of(AccountPreferencesView accountPreferencesView) {
        return new AccountIbankPreferencesPresenter(accountPreferencesView);
    }

    @Override
    public AccountIbankPreferencesPresenter get() {
        // The provider is queried here rather than when the factory is built, so each presenter
        // gets a view at the moment it is requested.
        return of(this.provider.get());
    }
}
