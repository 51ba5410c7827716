package search

/**
 * An overview search plug-in's node (the search history, the remote search) is the node that the
 * overview search (OverviewSearchInteractorImpl) registers its plug-ins by.
 */
typealias OverviewSearchInteractor = app.factory.search.OverviewSearchRepository
