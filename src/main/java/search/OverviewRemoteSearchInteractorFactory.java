/*
 * Builds OverviewRemoteSearchInteractorImpl for Dagger from a RemoteSearchApi, an
 * OverviewSearchService, a StreamProvider of o_2 over ChangeEvent, and a SelectedCustomer. create
 * only stores the four providers. Dependencies are resolved in get, which calls newInstance, so
 * each call yields a new interactor.
 */
package search;

import app.factories.core3.SelectedCustomer;

import app.factory.search.OverviewSearchService;

import app.router.StreamProvider;

import b40.o_2;

import com.belleto.mobile.business.overview.plugins.refactor.search.remote.OverviewRemoteSearchInteractorImpl;

import remotesearch.RemoteSearchApi;

public final class OverviewRemoteSearchInteractorFactory implements dagger.internal.Factory<OverviewRemoteSearchInteractorImpl> {
  public final javax.inject.Provider<RemoteSearchApi> remoteSearchApi;

  public final javax.inject.Provider<OverviewSearchService> searchRepository;

  /**
   * searchResultsHandler holds the StreamProvider provider and searchLogger holds a
   * SelectedCustomer provider. All four dependency types differ, so the compiler rejects an
   * argument passed out of order.
   */
  public final javax.inject.Provider<StreamProvider<o_2<ChangeEvent>>> searchResultsHandler;

  public final javax.inject.Provider<SelectedCustomer> searchLogger;

  public OverviewRemoteSearchInteractorFactory(javax.inject.Provider<RemoteSearchApi> remoteSearchApi,
      javax.inject.Provider<OverviewSearchService> searchRepository,
      javax.inject.Provider<StreamProvider<o_2<ChangeEvent>>> searchResultsHandler,
      javax.inject.Provider<SelectedCustomer> searchLogger) {
    this.remoteSearchApi = remoteSearchApi;
    this.searchRepository = searchRepository;
    this.searchResultsHandler = searchResultsHandler;
    this.searchLogger = searchLogger;
  }

  public static OverviewRemoteSearchInteractorFactory create(
      javax.inject.Provider<RemoteSearchApi> remoteSearchApi,
      javax.inject.Provider<OverviewSearchService> searchRepository,
      javax.inject.Provider<StreamProvider<o_2<ChangeEvent>>> searchResultsHandler,
      javax.inject.Provider<SelectedCustomer> searchLogger) {
    return new OverviewRemoteSearchInteractorFactory(remoteSearchApi, searchRepository, searchResultsHandler, searchLogger);
  }

  public static OverviewRemoteSearchInteractorImpl newInstance(RemoteSearchApi remoteSearchApi,
      OverviewSearchService searchRepository,
      StreamProvider<o_2<ChangeEvent>> searchResultsHandler, SelectedCustomer searchLogger) {
    return new OverviewRemoteSearchInteractorImpl(remoteSearchApi, searchRepository, searchResultsHandler, searchLogger);
  }

  @Override
  public OverviewRemoteSearchInteractorImpl get() {
    // Java resolves the providers left to right, in declaration order, before the constructor
    // runs.
    return newInstance(remoteSearchApi.get(), searchRepository.get(), searchResultsHandler.get(), searchLogger.get());
  }
}
