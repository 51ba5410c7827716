package app.alias

import b40.o_2
import b40.w_2
import functional.util.QueryResult
import g50.r_2

/**
 * Status check, overview and linked-account loading, plus unlink and back actions.
 */
interface AliasOverviewActions {

    fun getCurrentStatus(): w_2<QueryResult>

    fun getAliasOverview(): o_2<AliasOverview>

    fun getLinkedAccounts(): o_2<r_2>

    fun onUnlink()

    fun onBack()
}
