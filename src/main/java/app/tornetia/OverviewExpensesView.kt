/*
 * BaseView with one method per display state: expenses, empty, onboarding, error.
 */
package app.tornetia

import app.router.BaseView

interface OverviewExpensesView : BaseView {

    fun showExpenses()
    fun showEmpty()
    fun showOnboarding()
    fun showError()
}
