package amount;

import app.pfm.split2.SplitAmountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an PrineVikPresenter backed by the SplitAmountStore from the provider.
 */
public final class CacheFactory implements Factory<PrineVikPresenter> {
    public final Provider<SplitAmountStore> provider;

    public CacheFactory(Provider<SplitAmountStore> provider) {
        this.provider = provider;
    }

    public static CacheFactory create(Provider<SplitAmountStore> provider) {
        return new CacheFactory(provider);
    }

    public static PrineVikPresenter newInstance(SplitAmountStore store) {
        return new PrineVikPresenter(store);
    }

    @Override
    public PrineVikPresenter get() {
        // Each call creates a new presenter, even if the store is shared.
        return newInstance(this.provider.get());
    }
}
