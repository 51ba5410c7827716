package app.di.flows;

import dagger.internal.Factory;
import app.navigation3.NavigationHost;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a NavigationHost and wraps it in a new
 * BriveVexIntroPresenter; nothing is cached here.
 */
public final class BriveVexIntroPresenterFactory implements Factory<BriveVexIntroPresenter> {
    public final Provider<NavigationHost> provider;

    public BriveVexIntroPresenterFactory(Provider<NavigationHost> provider) {
        this.provider = provider;
    }

    public static BriveVexIntroPresenterFactory create(Provider<NavigationHost> provider) {
        return new BriveVexIntroPresenterFactory(provider);
    }

    public static BriveVexIntroPresenter of(NavigationHost navigationHost) {
        return new BriveVexIntroPresenter(navigationHost);
    }

    @Override
    public BriveVexIntroPresenter get() {
        return of(this.provider.get());
    }
}
