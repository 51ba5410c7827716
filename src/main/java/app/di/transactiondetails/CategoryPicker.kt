package app.di.transactiondetails

import io.reactivex.Observable

interface CategoryPicker {

    fun selectTransaction(transactionId: Long)

    fun close()

    /** close under the name that the categories' presenter calls on a split click. */
    fun dismiss2() = close()

    /**
     * Each emitted item may have either or both fields null.
     */
    fun observeCategories(): Observable<TransactionDetailsCategoryInfo>
}
