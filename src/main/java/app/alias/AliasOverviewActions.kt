/*
 * Alias overview screen actions: streams for the current status, the overview and the linked
 * accounts, plus unlink and back handlers.
 */
package app.alias

import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface AliasOverviewActions {

    fun getCurrentStatus(): w_2<QueryResult>

    fun getAliasOverview(): o_2<AliasOverview>

    fun getLinkedAccounts(): o_2<Unit>

    fun onUnlink()

    fun onBack()
}
