package app.overview.history;

import a40.d_2;

import com.belleto.mobile.business.overview.plugins.search.history.FenteRaInteractorImpl;

import f50.a_2;

/**
 * Builds FenteRaInteractorImpl from one SearchHistoryRepository source. The field
 * named interactor holds that repository source.
 */
public final class FenteRaInteractorFactory implements d_2<FenteRaInteractorImpl> {
    public final a_2<SearchHistoryRepository> interactor;

    public FenteRaInteractorFactory(a_2<SearchHistoryRepository> provider) {
        this.interactor = provider;
    }

    public static FenteRaInteractorFactory create(a_2<SearchHistoryRepository> provider) {
        return new FenteRaInteractorFactory(provider);
    }

    public static FenteRaInteractorImpl newInstance(SearchHistoryRepository searchHistoryRepository) {
        return new FenteRaInteractorImpl(searchHistoryRepository);
    }

    @Override
    public FenteRaInteractorImpl get() {
        // Each call builds a fresh instance, and nothing is cached here.
        return newInstance(this.interactor.get());
    }
}
