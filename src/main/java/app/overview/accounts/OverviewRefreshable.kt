/*
 * Single-method contract; OverviewAccountsPresenter declares an onStart with the same signature.
 */
package app.overview.accounts

interface OverviewRefreshable {
    fun onStart()
}
