/*
 * Supplies OffersPresenter instances, each built around the action handler taken from the
 * provider.
 */
package offers;

import app.pega3.PegaActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<OffersPresenter> {
    public final Provider<PegaActionHandler> provider;

    public RepositoryFactory(Provider<PegaActionHandler> provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(Provider<PegaActionHandler> provider) {
        return new RepositoryFactory(provider);
    }

    /**
     * The handler arrives as the parameter named worker. Get supplies it from the provider on each
     * call, so every call returns a new presenter.
     */
    public static OffersPresenter newInstance(PegaActionHandler worker) {
        return new OffersPresenter(worker);
    }

    @Override
    public OffersPresenter get() {
        return newInstance(this.provider.get());
    }
}
