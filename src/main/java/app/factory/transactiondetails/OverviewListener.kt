/*
 * Single callback for reacting after the overview is shown.
 */
package app.factory.transactiondetails

interface OverviewListener {
    fun onOverviewShown()
}
