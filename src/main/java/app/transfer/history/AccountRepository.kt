package app.transfer.history

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Provides access to account information.
 */
interface AccountRepository {

  /**
   * Loads the account with the given id.
   */
  fun loadAccount(id: String): Completable

  /**
   * Emits the available account ids.
   */
  fun observeTopSearchKeywords(): Observable<List<String>>
}
