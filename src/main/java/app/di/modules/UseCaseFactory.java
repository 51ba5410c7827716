/*
 * Supplies WalletPreferencesView through a Dagger Factory. get() takes an Observable<Unit> from
 * the provider, and newInstance() passes it into a new view, so each call gives one view.
 */
package app.di.modules;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;

public final class UseCaseFactory implements Factory<WalletPreferencesView> {
    public final Provider<Observable<Unit>> provider;

    public UseCaseFactory(Provider<Observable<Unit>> provider) {
        this.provider = provider;
    }

    public static UseCaseFactory create(Provider<Observable<Unit>> provider) {
        return new UseCaseFactory(provider);
    }

    /**
     * Whether views share one stream depends on what the provider returns for each get().
     */
    public static WalletPreferencesView newInstance(Observable<Unit> disableWalletSubject) {
        return new WalletPreferencesView(disableWalletSubject);
    }

    @Override
    public WalletPreferencesView get() {
        return newInstance(provider.get());
    }
}
