package app.standingorder2

import b40.o_2
import b40.w_2
import functional.util.QueryResult

/**
 * Loads top-up amounts and standing orders, and handles save and cancel.
 */
interface StandingOrderOverviewActions {

    fun getTopUpAmounts(): w_2<QueryResult>

    fun onSave()

    fun getStandingOrders(): o_2<List<StandingOrder>>

    fun onCancel()

    /** getStandingOrders under the name that the regular top-up's presenter calls it by. */
    fun observeStandingOrders(): o_2<List<StandingOrder>> = getStandingOrders()
}
