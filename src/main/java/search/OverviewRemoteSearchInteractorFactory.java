package search;

import app.factories.core3.SelectedCustomer;

import app.factory.search.OverviewSearchService;

import app.router.StreamProvider;

import b40.o_2;

import com.belleto.mobile.business.overview.plugins.refactor.search.remote.OverviewRemoteSearchInteractorImpl;

import remotesearch.RemoteSearchApi;

/**
 * Builds OverviewRemoteSearchInteractorImpl from four providers. Each get() resolves them again
 * and returns a fresh interactor, and nothing is held between calls.
 */
public final class OverviewRemoteSearchInteractorFactory implements a40.Factory<OverviewRemoteSearchInteractorImpl> {
  public final f50.Provider<RemoteSearchApi> remoteSearchApi;

  public final f50.Provider<OverviewSearchService> searchRepository;

  public final f50.Provider<StreamProvider<o_2<ChangeEvent>>> searchResultsHandler;

  public final f50.Provider<SelectedCustomer> searchLogger;

  public OverviewRemoteSearchInteractorFactory(f50.Provider<RemoteSearchApi> remoteSearchApi,
      f50.Provider<OverviewSearchService> searchRepository,
      f50.Provider<StreamProvider<o_2<ChangeEvent>>> searchResultsHandler,
      f50.Provider<SelectedCustomer> searchLogger) {
    this.remoteSearchApi = remoteSearchApi;
    this.searchRepository = searchRepository;
    this.searchResultsHandler = searchResultsHandler;
    this.searchLogger = searchLogger;
  }

  public static OverviewRemoteSearchInteractorFactory create(
      f50.Provider<RemoteSearchApi> remoteSearchApi,
      f50.Provider<OverviewSearchService> searchRepository,
      f50.Provider<StreamProvider<o_2<ChangeEvent>>> searchResultsHandler,
      f50.Provider<SelectedCustomer> searchLogger) {
    return new OverviewRemoteSearchInteractorFactory(remoteSearchApi, searchRepository, searchResultsHandler, searchLogger);
  }

  /**
   * Arguments are matched by position and type. Keep this order identical in create, get and the
   * constructor.
   */
  public static OverviewRemoteSearchInteractorImpl newInstance(RemoteSearchApi remoteSearchApi,
      OverviewSearchService searchRepository,
      StreamProvider<o_2<ChangeEvent>> searchResultsHandler, SelectedCustomer searchLogger) {
    return new OverviewRemoteSearchInteractorImpl(remoteSearchApi, searchRepository, searchResultsHandler, searchLogger);
  }

  @Override
  public OverviewRemoteSearchInteractorImpl get() {
    // All four providers are resolved on every call, before the interactor is constructed.
    return newInstance(remoteSearchApi.get(), searchRepository.get(), searchResultsHandler.get(), searchLogger.get());
  }
}
