/*
 * Builds an AccountPreferencesAccessPresenter from a single Dismissible dependency, for use as a
 * Dagger factory. create wraps the supplied Provider, and get pulls a Dismissible from it on each
 * call before delegating to newInstance.
 */
package account.preferences;

import dagger.internal.Factory;
import app.accountpreferences.Dismissible;
import javax.inject.Provider;

public final class AccountPreferencesAccessPresenterFactory implements Factory<AccountPreferencesAccessPresenter> {
    public final Provider<Dismissible> provider;

    public AccountPreferencesAccessPresenterFactory(Provider<Dismissible> provider) {
        this.provider = provider;
    }

    public static AccountPreferencesAccessPresenterFactory create(Provider<Dismissible> provider) {
        return new AccountPreferencesAccessPresenterFactory(provider);
    }

    public static AccountPreferencesAccessPresenter newInstance(Dismissible dismissible) {
        return new AccountPreferencesAccessPresenter(dismissible);
    }

    @Override
    public AccountPreferencesAccessPresenter get() {
        // A new presenter is made on every call, and nothing is cached here.
        return newInstance(this.provider.get());
    }
}
