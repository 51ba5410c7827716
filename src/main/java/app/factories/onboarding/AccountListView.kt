/*
 * A BaseView that also shows a list of account numbers as strings.
 */
package app.factories.onboarding

import app.router.BaseView

interface AccountListView : BaseView {
    fun showAccountNumbers(accounts: List<String>)
}
