/*
 * Exposes the session's query result, authentication flag, selected account and phone number as
 * streams, plus logout and app exit.
 */
package app.alias.factory

import account.selection.AccountSummary
import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface SessionState {

    fun observeSession() : w_2<QueryResult>

    fun observeAuthenticated() : o_2<Boolean>

    fun observeSelectedAccount() : o_2<AccountSummary>

    fun getPhoneNumber() : w_2<String>

    fun logout()

    fun exitApp()
}
