/*
 * Navigation contract for search that opens one chosen transaction or shows a search error.
 */
package app.overview.search

import app.router.BaseView
import com.belleto.mobile.business.overview.Transaction

interface OverviewRemoteSearchRouter : BaseView {
    fun openTransaction(transaction: Transaction)
    fun showSearchError()
}
