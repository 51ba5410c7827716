/*
 * Extends BaseView with two display calls: no expenses, or the overview.
 */
package app.factories.overview

import app.router.BaseView

interface OverviewActions : BaseView {
    fun showNoExpenses()

    fun showOverview()
}
