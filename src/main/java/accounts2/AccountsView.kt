/*
 * Declares what the accounts screen supplies: streams of the current user name and the optional
 * last logged-in user id, loading an account by id, and hiding the loading state.
 */
package accounts2

import io.reactivex.Observable
import io.reactivex.Single
import functional.util.Optional
import functional.util.QueryResult

interface AccountsView {

    fun observeCurrentUserName(): Observable<String>
    fun hideLoading()
    fun loadAccount(userId: String): Single<QueryResult>
    fun observeLastLoggedInUserId(): Observable<Optional<String>>
}
