/*
 * Contract for any component that can be asked to refresh.
 */
package app.expenses.ui

interface Refreshable {
    fun onRefresh()
}
