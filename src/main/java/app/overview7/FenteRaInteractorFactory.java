/*
 * Connects the search history repository and the search repository to the interactor for Dagger.
 * Both come from providers that are read on each get(), history first and then search, and
 * newInstance forwards them unchanged to the constructor.
 */
package app.overview7;

import dagger.internal.Factory;

import app.overview.history.SearchHistoryRepository;

import com.belleto.mobile.business.overview.plugins.refactor.search.history.FenteRaInteractorImpl;

import javax.inject.Provider;

import search.SearchRepository;

/**
 * Builds an FenteRaInteractorImpl from a history repository and a search repository.
 * Each get() yields a new interactor.
 */
public final class FenteRaInteractorFactory implements Factory<FenteRaInteractorImpl> {
  public final Provider<SearchHistoryRepository> historyRepository;

  public final Provider<SearchRepository> searchRepository;

  public FenteRaInteractorFactory(Provider<SearchHistoryRepository> historyRepository,
      Provider<SearchRepository> searchRepository) {
    this.historyRepository = historyRepository;
    this.searchRepository = searchRepository;
  }

  public static FenteRaInteractorFactory create(
      Provider<SearchHistoryRepository> historyRepository,
      Provider<SearchRepository> searchRepository) {
    return new FenteRaInteractorFactory(historyRepository, searchRepository);
  }

   public static FenteRaInteractorImpl newInstance(
      SearchHistoryRepository historyRepository, SearchRepository searchRepository) {
    // The two repositories have distinct types, so passing them in swapped order would not
    // compile. Within this factory, this is the only place the constructor is called.
    return new FenteRaInteractorImpl(historyRepository, searchRepository);
  }

  @Override
  public FenteRaInteractorImpl get() {
    return newInstance(historyRepository.get(), searchRepository.get());
  }
}
