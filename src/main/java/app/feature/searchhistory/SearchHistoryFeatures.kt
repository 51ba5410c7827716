/*
 * Creates the full-span view holder factory for the overview's search history row, constructing
 * OverviewSearchHistoryViewImpl for the SEARCH_HISTORY view type.
 */
package app.feature.searchhistory

import app.listplugin.ViewHolderFactory
import overview.OverviewViewTypes
import fentera.OverviewSearchHistoryViewImpl

object SearchHistoryFeatures {

  fun createFeature(): ViewHolderFactory<*, *> {
    return ViewHolderFactory(
        viewLayoutId = OverviewViewTypes.SEARCH_HISTORY,
        isFullSpan = true,
        create = ::OverviewSearchHistoryViewImpl
    )
  }
}
