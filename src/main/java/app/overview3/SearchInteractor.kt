package app.overview3

/** The rewritten overview search's interactor as its presenter sees it: a back click refreshes (closes) the search. */
interface SearchInteractor : Refreshable
