/*
 * Dagger factory with a single input. get() reads the value from its provider and passes it
 * through newInstance to the constructor, producing a new interactor on every call. create and
 * newInstance expose the same two steps as static entry points.
 */
package app.overview.history;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.plugins.search.history.FenteRaInteractorImpl;

import javax.inject.Provider;

/**
 * Builds FenteRaInteractorImpl from one SearchHistoryRepository source. The field
 * named interactor holds that repository source.
 */
public final class FenteRaInteractorFactory implements Factory<FenteRaInteractorImpl> {
    public final Provider<SearchHistoryRepository> interactor;

    public FenteRaInteractorFactory(Provider<SearchHistoryRepository> provider) {
        this.interactor = provider;
    }

    public static FenteRaInteractorFactory create(Provider<SearchHistoryRepository> provider) {
        return new FenteRaInteractorFactory(provider);
    }

    public static FenteRaInteractorImpl newInstance(SearchHistoryRepository searchHistoryRepository) {
        return new FenteRaInteractorImpl(searchHistoryRepository);
    }

    @Override
    public FenteRaInteractorImpl get() {
        return newInstance(this.interactor.get());
    }
}
