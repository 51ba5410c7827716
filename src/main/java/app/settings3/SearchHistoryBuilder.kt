/*
 * Provides the search history router by building the component and calling its router accessor,
 * with no listener needed.
 */
package app.settings3

import app.architect.Router
import app.architect.RouterProvider
import history.search.SearchHistoryComponent

class SearchHistoryBuilder(
    private val builder: SearchHistoryComponent.Builder
) : RouterProvider {

    override fun getRouter(): Router
        = builder
            .build()
            .router()
}
