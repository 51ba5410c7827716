/*
 * Marker view scope for the search history screen.
 */
package app.overview.history

import app.router.BaseView

interface SearchHistoryScope : BaseView
